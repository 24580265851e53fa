package text

/** The number of bytes this text takes in UTF-8. */
fun String.utf8Length(): Long = toByteArray(Charsets.UTF_8).size.toLong()
