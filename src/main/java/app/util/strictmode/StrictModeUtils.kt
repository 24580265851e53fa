package app.util.strictmode

import android.os.StrictMode

/**
 * Executes the given operation allowing disk reads.
 *
 * The thread's StrictMode policy is temporarily relaxed to permit disk reads. After the
 * operation completes, the original StrictMode policy is restored.
 *
 * @param operation The block of code to execute with disk reads allowed.
 * @return The result of the provided operation.
 */
fun <T> runAllowingDiskReads(operation: () -> T): T {
    // The returned policy is the one in force before relaxing. It only affects the current thread.
    val original = StrictMode.allowThreadDiskReads()
    return try {
        operation()
    } finally {
        // Runs even when the operation throws, so the relaxed policy never outlives the call.
        StrictMode.setThreadPolicy(original)
    }
}
