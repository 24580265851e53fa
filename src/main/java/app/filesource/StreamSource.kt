package app.filesource

import java.io.InputStream

/** Something that opens a stream of bytes of a known size. */
interface StreamSource {
    fun getInputStream(): InputStream

    fun size(): Long
}
