package app.config

/**
 * Listener slot of [AppInfo]; every member is optional.
 */
interface RequestHandler
