/*
 * Converts any Throwable into a workflow exception by reading its HTTP error body. A non-empty
 * body is decoded from JSON, and its type selects either an insufficient-version exception or a
 * generic HTTP one. A throwable without a body becomes an unknown exception. map only delegates
 * here, so the class can be used as a Mapper.
 */
package app.inject

import com.ixsafen.android.sdk.capture.utils.httpErrorBodyString
import com.ixsafen.android.sdk.capture.utils.isNotNullOrEmpty
import com.ixsafen.android.sdk.capture.utils.mapper.Mapper
import com.ixsafen.workflow.IxsafenWorkflow
import app.ixsafen.network.IxsafenHttpExceptionNet
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WorkflowExceptionMapper(
    private val jsonParser: Json,
) : Mapper<Throwable, IxsafenWorkflow.WorkflowException> {

    fun toWorkflowException(input: Throwable): IxsafenWorkflow.WorkflowException {
        val httpErrorBodyString = input.httpErrorBodyString()
        // A null or empty body goes to the unknown branch, where a null throwable message becomes
        // an empty string.
        return when {
            httpErrorBodyString.isNotNullOrEmpty() -> {
                // A body that does not decode as IxsafenHttpExceptionNet throws from here instead
                // of reaching the unknown branch.
                val exception = jsonParser.decodeFromString<IxsafenHttpExceptionNet>(httpErrorBodyString!!)
                // Only the exact string "unsupported_sdk_version" yields the version exception,
                // which does not keep input as its cause. Every other type keeps input as the
                // cause.
                when (exception.type) {
                    "unsupported_sdk_version" -> IxsafenWorkflow.WorkflowException.WorkflowInsufficientVersionException(exception.message)
                    else -> IxsafenWorkflow.WorkflowException.WorkflowHttpException(exception.message, input)
                }
            }

            else -> IxsafenWorkflow.WorkflowException.WorkflowUnknownException(input.message.orEmpty(), input)
        }
    }

    override fun map(input: Throwable): IxsafenWorkflow.WorkflowException = toWorkflowException(input)
}
