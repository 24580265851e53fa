package app.filesource

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * A [StreamSource] that supplies a [InputStream] created from a [File] instance. The
 * [File] must exist when [.getInputStream] is invoked.
 */
class FileStreamSource private constructor(file: File) : StreamSource {
    private val mFile: File

    @Throws(FileNotFoundException::class)
    override fun getInputStream(): InputStream {
        // Each call opens a new stream that the caller must close; a missing file throws here, not
        // at creation.
        return FileInputStream(mFile)
    }

    fun getFile(): File {
        return mFile
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FileStreamSource) {
            return false
        }
        // Equality and hashCode use only the File, which compares paths as given, so differently
        // written paths to one file are unequal.
        return mFile == other.mFile
    }

    override fun hashCode(): Int {
        return mFile.hashCode()
    }

    override fun size(): Long {
        // File.length() returns 0 for a missing file instead of throwing.
        return mFile.length()
    }

    companion object {
        /**
         * Creates a [FileStreamSource] of the given [File]. The file must exist
         * when [.getInputStream] is called.
         *
         * @return the new [FileStreamSource] instance.
         * @throws NullPointerException if file is null.
         */
        @JvmStatic
        fun create(file: File): FileStreamSource {
            return FileStreamSource(file)
        }

        /**
         * Like [.create] but returns null if the file is null.
         */
        @JvmStatic
        fun createOrNull(file: File?): FileStreamSource? {
            // A null file gives null instead of a source.
            return if (file != null) FileStreamSource(file) else null
        }
    }

    /**
     * Creates a [FileStreamSource] of the given [File]. The file must exist
     * when [.getInputStream] is called.
     *
     * @param file the File.
     */
    init {
        mFile = file
    }
}
