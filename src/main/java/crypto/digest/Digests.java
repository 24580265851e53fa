/*
 * Static helpers that compute message digests over streams. A digest is looked up by algorithm
 * name, fed from the stream in 1024-byte chunks until end of stream, then finalized into bytes. An
 * unknown algorithm name surfaces as an unchecked IllegalArgumentException instead of a checked
 * exception.
 */
package crypto.digest;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Digests {

    private static byte[] computeDigest(MessageDigest digest, InputStream source) throws IOException {
        return updateFromStream(digest, source).digest();
    }

    public static MessageDigest getDigest(String name) {
        try {
            return MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static MessageDigest newMd5() {
        return getDigest("MD5");
    }

    public static byte[] md5Of(InputStream source) throws IOException {
        return computeDigest(newMd5(), source);
    }

    public static MessageDigest updateFromStream(MessageDigest target, InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        int n;
        n = stream.read(buffer, 0, buffer.length);
        // A return of -1 marks end of stream; the stream is left open, so closing it stays the
        // caller's job.
        while (n > -1) {
            target.update(buffer, 0, n);
            n = stream.read(buffer, 0, buffer.length);
        }
        return target;
    }
}
