package app.net;

import tp.h_2;

/**
 * No method declares a checked exception; each reports back only through its boolean result.
 */
public interface WebSocketSender {

    public boolean sendBytes(h_2 bytes);

    public boolean close(int code, String reason);

    public boolean send(String text);
}
