package app.viewmodel

/** One-off events of the chat screens' view models. */
sealed class ViewModelEvent : Defaults() {
    /** The report flow is done or cancelled, and its screen closes. */
    object DismissReportRequested : ViewModelEvent()
}
