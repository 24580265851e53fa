/*
 * Checks how WorkflowExceptionMapper turns failures into WorkflowException subtypes. An HTTP error
 * body with type unsupported_sdk_version gives the insufficient-version exception, any other type
 * gives the HTTP exception, and both carry the body's message. A failure that is not HTTP gives
 * the unknown exception with the original as its cause.
 */
package app.inject

import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class WorkflowExceptionMapperTest {

    private val mapper = WorkflowExceptionMapper(Json)

    /**
     * Wraps the JSON body in a 400 response, as Retrofit raises it.
     */
    private fun httpError(body: String) = HttpException(Response.error<Unit>(400, body.toResponseBody()))

    @Test
    fun serverErrorsMapByTheirTypeAndOtherFailuresAreUnknown() {
        val outdated = mapper.map(httpError("""{"message":"update the SDK","type":"unsupported_sdk_version"}"""))
        assertTrue(outdated is WorkflowException.WorkflowInsufficientVersionException)
        assertEquals("update the SDK", outdated.message)

        val other = mapper.map(httpError("""{"message":"no such workflow","type":"not_found"}"""))
        assertTrue(other is WorkflowException.WorkflowHttpException)
        assertEquals("no such workflow", other.message)

        val offline = IOException("offline")
        val unknown = mapper.map(offline)
        assertTrue(unknown is WorkflowException.WorkflowUnknownException)
        // The cause is the same IOException instance that was passed in.
        assertEquals(offline, unknown.cause)
    }
}
