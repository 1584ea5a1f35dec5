/*
 * Sends one HTTP PUT or POST built from the function's url, headers, method and body parameters on
 * a background task, and treats any status outside 200–399 as a failure. For PUT, a body that
 * starts with '@' names a local file whose contents are uploaded, and any other body is sent as
 * bytes. Any other method is logged and raises an IllegalArgumentException inside the background
 * work.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.AppLogger;
import common.BackgroundTask;
import o.HttpClientHolder;
import common.HttpOperation;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

class HttpReqFunction extends PrireRoFunction {
  /** Logging tag. */
  protected static final String TAG = HttpReqFunction.class.getSimpleName();

  @Override
  public void execute(final Fragment fragment) {
    final Map<String, Object> params = getParameters();
    params.get("on");
    final String body = (String)params.get("body");
    Map<String, String> opts = (Map<String, String>)params.get("headers");
    // The loader is built from the url and header parameters, and its url and headers fields feed
    // each HttpOperation below.
    final UrlLoader urlLoader = new UrlLoader((String)params.get("url"), opts);
    final String method = (String)params.get("method");

    new BackgroundTask() {
      @Override
      public void doInBackground() throws Exception {
        int code;
        // The method match ignores case, so "put" also takes this branch; a null method falls
        // through to the error branch because equalsIgnoreCase returns false for null.
        if ("PUT".equalsIgnoreCase(method)) {
          // A leading '@' marks the path of a file to upload
          if (body != null && body.startsWith("@")) {
            // Only the leading '@' is dropped, so "@/tmp/a.json" uploads the file /tmp/a.json.
            File f = new File(body.substring(1));
            HttpOperation operation = new HttpOperation(urlLoader.url, urlLoader.headers);
            RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), f);
            Request request = new Request.Builder().url(operation.url).put(requestBody)
                .headers(operation.headers).build();
            Response response = HttpClientHolder.client().newCall(request).execute();
            code = response.code();
            // The response is closed as soon as its code is read, which releases the connection;
            // its body is never read.
            response.close();
          } else {
            // A null body sends an empty PUT; getBytes uses the platform default charset, while
            // the POST branch encodes as UTF-8.
            byte[] bytes = body != null ? body.getBytes() : new byte[0];
            HttpOperation operation = new HttpOperation(urlLoader.url, urlLoader.headers);
            RequestBody requestBody = RequestBody.create(operation.mediaType, bytes);
            Request request = new Request.Builder().url(operation.url).put(requestBody)
                .headers(operation.headers).build();
            Response response = HttpClientHolder.client().newCall(request).execute();
            code = response.code();
            response.close();
          }
        } else if ("POST".equalsIgnoreCase(method)) {
          Response response;
          if (body != null) {
            response = new HttpOperation(urlLoader.url, urlLoader.headers).post(body.getBytes("UTF-8"));
          } else {
            response = new HttpOperation(urlLoader.url, urlLoader.headers).post(new byte[0]);
          }
          code = response.code();
          response.close();
        } else {
          String msg = "Unimplemented httpreq op: " + params.get("method");
          AppLogger.error(TAG, msg);
          throw new IllegalArgumentException(msg);
        }

        // Redirect codes 300–399 count as success, while a 404 or 500 throws here.
        if (code < 200 || code >= 400) {
          throw new IOException("Request failed with code " + code);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        // Failures are only logged, and nothing is reported back to the fragment.
        AppLogger.warn(TAG, "Failed with error", throwable);
      }
    }.execute();
  }
}
