package app.coroutines

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support layer's repository calls run through this: an error comes back as a failed Result, cancellation goes on to the caller. */
@RunWith(RobolectricTestRunner::class)
class SuspendRunnerTest {

    @Test
    fun anErrorIsAFailedResultAndCancellationIsRethrown() = runBlocking {
        val failed = SuspendRunner.runInContext(Dispatchers.IO) { throw IOException("offline") }
        assertTrue(failed.exceptionOrNull() is IOException)
        try {
            SuspendRunner.runInContext(Dispatchers.IO) { throw CancellationException("stopped") }
            fail("cancellation was wrapped in a Result")
        } catch (expected: CancellationException) {
        }
    }
}
