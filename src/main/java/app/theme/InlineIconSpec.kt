package app.theme

/**
 * One request to put an icon inline in markdown text; MarkdownText's iconOptions lists them.
 */
class InlineIconSpec
