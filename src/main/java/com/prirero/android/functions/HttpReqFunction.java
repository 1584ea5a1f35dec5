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
    final UrlLoader urlLoader = new UrlLoader((String)params.get("url"), opts);
    final String method = (String)params.get("method");

    new BackgroundTask() {
      @Override
      public void doInBackground() throws Exception {
        int code;
        if ("PUT".equalsIgnoreCase(method)) {
          // A leading '@' marks the path of a file to upload
          if (body.charAt(0) == '@') {
            File f = new File(body.substring(1));
            HttpOperation operation = new HttpOperation(urlLoader.url, urlLoader.headers);
            RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), f);
            Request request = new Request.Builder().url(operation.url).put(requestBody)
                .headers(operation.headers).build();
            code = HttpClientHolder.client().newCall(request).execute().code();
          } else {
            byte[] bytes = body.getBytes();
            HttpOperation operation = new HttpOperation(urlLoader.url, urlLoader.headers);
            RequestBody requestBody = RequestBody.create(operation.mediaType, bytes);
            Request request = new Request.Builder().url(operation.url).put(requestBody)
                .headers(operation.headers).build();
            code = HttpClientHolder.client().newCall(request).execute().code();
          }
        } else if ("POST".equalsIgnoreCase(method)) {
          if (body != null) {
            code = new HttpOperation(urlLoader.url, urlLoader.headers).post(body.getBytes("UTF-8")).code();
          } else {
            code = new HttpOperation(urlLoader.url, urlLoader.headers).post(new byte[0]).code();
          }
        } else {
          String msg = "Unimplemented httpreq op: " + params.get("method");
          AppLogger.error(TAG, msg);
          throw new IllegalArgumentException(msg);
        }

        if (code < 200 || code >= 400) {
          throw new IOException("Request failed with code " + code);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        AppLogger.warn(TAG, "Failed with error", throwable);
      }
    }.execute();
  }
}
