/*
 * Holds one URL and a fixed header set for JSON calls through OkHttp, all sent with the client
 * from HttpClientHolder, which the constructor initializes. POST methods serialize the object to
 * bytes with the shared ObjectMapper and send them with mediaType; buildRequest does the same
 * without sending and leaves the request to the static execute. URLs with query parameters come
 * from UrlBuilder. get with a Callback runs asynchronously, while the other network calls block
 * the calling thread.
 */
package o;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JsonEndpoint {
    public String url;
    public Headers headers;
    public MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public JsonEndpoint(String url, Map<String, String> headers) {
        // Called for every endpoint before any of the request methods below can run.
        HttpClientHolder.ensureInitialized();
        this.url = url;

        // Without custom headers, default to JSON accept and content type
        Headers.Builder builder = new Headers.Builder();
        // A non-empty map replaces both defaults entirely; e.g. a map holding only an auth header
        // sends no Accept header.
        if (headers == null || headers.isEmpty()) {
            builder.add("Accept", "application/json");
            builder.add("Content-Type", "application/json");
        } else {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        this.headers = builder.build();
    }

    public JsonEndpoint(String baseUrl) {
        this(baseUrl, null);
    }

    public final Request buildRequest(Object object) throws IOException {
        byte[] jsonMessage = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(object);
        RequestBody body = RequestBody.create(mediaType, jsonMessage);
        // headers(headers) replaces the builder's header set with the endpoint's, while the body's
        // content type comes from mediaType.
        return new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();
    }

    /**
     * Blocks the calling thread until the response arrives, and the caller owns the returned
     * Response and must close it.
     */
    public static Response execute(Request request) throws IOException {
        return HttpClientHolder.client().newCall(request).execute();
    }

    public final Response post(Object object) throws IOException {
        byte[] jsonMessage = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(object);
        // Delegates so that both overloads build the identical request.
        return post(jsonMessage);
    }

    public final Response post(Object object, Map<String, String> urlParams) throws IOException {
        byte[] jsonMessage = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(object);
        RequestBody body = RequestBody.create(mediaType, jsonMessage);
        okhttp3.Request request = new Request.Builder()
                .url(UrlBuilder.build(url, urlParams))
                .post(body)
                .headers(headers)
                .build();

        OkHttpClient httpClientHolder = HttpClientHolder.client();
        return httpClientHolder.newCall(request).execute();
    }

    public final Response post(byte[] jsonMessage) throws IOException {
        RequestBody body = RequestBody.create(mediaType, jsonMessage);
        okhttp3.Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();

        OkHttpClient httpClientHolder = HttpClientHolder.client();
        return httpClientHolder.newCall(request).execute();
    }

    public final void get(Map<String, String> urlParams, Callback callback) throws MalformedURLException, CharacterCodingException {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UrlBuilder.build(url, urlParams))
                .get()
                .headers(headers)
                .build();

        OkHttpClient httpClientHolder = HttpClientHolder.client();
        // Returns at once; OkHttp runs the call on its dispatcher and reports to the callback, so
        // only URL-building errors are thrown here.
        httpClientHolder.newCall(request).enqueue(callback);
    }

    public final Response get() throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(UrlBuilder.build(url, null))
                .get()
                .headers(headers)
                .build();

        OkHttpClient httpClientHolder = HttpClientHolder.client();
        return httpClientHolder.newCall(request).execute();
    }
}
