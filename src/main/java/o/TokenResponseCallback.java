/*
 * Adapts an OkHttp callback to a TokenService result listener that reports success or failure.
 */
package o;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TokenResponseCallback implements Callback {
    private TokenService.ResultListener listener;

    public TokenResponseCallback(TokenService.ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        this.listener.onFailure(e);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        response.close();
        // Only status 200 counts as success; any other code, even another 2xx, reaches onFailure
        // with a null exception, so listeners must accept null.
        if (response.code() == 200) {
            this.listener.onSuccess();
        } else {
            this.listener.onFailure(null);
        }
    }
}
