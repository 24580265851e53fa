package app.reporting

/** The reasons a peer can be reported for, built by the screen from its strings. */
class ReportReasonsWrapper(private val reasons: List<ReportReason>) {
    fun getReasons(): List<ReportReason> = reasons
}
