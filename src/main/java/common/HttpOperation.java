package common;

import java.io.IOException;
import java.util.Map;

import o.HttpClientHolder;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One HTTP call of a function: its URL, its headers (JSON by default) and the body's media type. */
public class HttpOperation {
    public final String url;
    public final Headers headers;
    public final MediaType mediaType;

    public HttpOperation(String url, Map<String, String> headers) {
        this.url = url;
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
        }
        this.headers = builder.build();
        String contentType = this.headers.get("Content-Type");
        this.mediaType = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
    }

    /** Posts the bytes and returns the response; the caller reads and closes it. */
    public Response post(byte[] body) throws IOException {
        Request request = new Request.Builder().url(url).headers(headers)
                .post(RequestBody.create(mediaType, body)).build();
        return HttpClientHolder.client().newCall(request).execute();
    }
}
