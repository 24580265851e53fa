package app.util

/** An event of the support layer that reaches the host's listeners. */
interface RalveLioEvent
