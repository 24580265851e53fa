/*
 * Sends text or ByteString payloads, or closes with a code and reason; each call returns a
 * boolean.
 */
package app.net;

import okio.ByteString;

public interface WebSocketSender {

    public boolean sendBytes(ByteString bytes);

    public boolean close(int code, String reason);

    public boolean send(String text);
}
