package com.ixsafen.workflow

/**
 * The capture workflow as the host sees it.
 */
object IxsafenWorkflow {

    /**
     * Why the workflow could not go on.
     */
    sealed class WorkflowException(message: String, cause: Throwable? = null) : Exception(message, cause) {
        /** The backend no longer supports this SDK version. */
        class WorkflowInsufficientVersionException(message: String) : WorkflowException(message)
        class WorkflowHttpException(message: String, cause: Throwable) : WorkflowException(message, cause)
        class WorkflowUnknownException(message: String, cause: Throwable) : WorkflowException(message, cause)
    }
}
