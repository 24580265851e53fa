/*
 * Receives an OkHttp call's outcome: an IOException on failure, or the Response, whose handling
 * may itself throw IOException.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface CallbackListener {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
