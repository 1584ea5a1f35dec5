/*
 * Updates a remote JSON document and attaches a JPEG file to it on a background task, then runs
 * the follow-up functions set for success or failure. The document is fetched with GET and merged
 * with the rendered body entries. It is written back with PUT, and the revision from that reply is
 * used to PUT the file at attach.filepath as attachment attach.name. Response status, message,
 * headers and body go into a shared RenderValues, so body and event target templates rendered
 * later can use them. Entries of the "on" list whose event matches, ignoring case, are parsed into
 * functions and run against the same fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.AppContext;
import o.AppLogger;
import common.BackgroundTask;
import o.PrireRoUri;
import o.HttpClientHolder;
import common.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {

  /** Class log tag. */
  protected static final String TAG = SaveAttachFunction.class.getSimpleName();

  /** Application context. */
  protected static final AppContext mApp = AppContext.instance;

  @Override
  public void execute(final Fragment fragment) {
    AppLogger.logDebug(TAG, "[Couch removal] - execute");

    // This one RenderValues is shared by the background work and the callbacks, and it collects
    // the response fields and any error message for later rendering.
    final RenderValues renderValues = new RenderValues();
    final Map<String, Object> params = getParameters();
    // The url is rendered before any response exists, so its template cannot use response values.
    final String url = TemplateRenderer.render((String)params.get("url"), renderValues);
    final Map<String, String> headers = (Map<String, String>)params.get("headers");
    final Map<String, String> body = (Map<String, String>)params.get("body");
    final Map<String, String> attach = (Map<String, String>)params.get("attach");
    final List<Map<String, String>> events = (List<Map<String, String>>)params.get("on");

    new BackgroundTask() {
      @Override
      public void doInBackground() throws Exception {
        // get
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        OkHttpClient client = HttpClientHolder.client();

        Map<String,String> sendHeaders = new HashMap<String, String>();
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
          for (Map.Entry<String,String> entry : headers.entrySet()) {
            String key = TemplateRenderer.render(entry.getKey(), renderValues);
            String value = TemplateRenderer.render(entry.getValue(), renderValues);
            sendHeaders.put(key, value);
            // Rendered headers go into a builder that is reused for all three requests.
            headerBuilder.add(key, value);
          }
        }
        URL urlObject = new URL(url);

        // JSON http headers
        headerBuilder.add("Content-Type", "application/json");
        Request couchRequest = new Request.Builder()
                .url(urlObject)
                .headers(headerBuilder.build())
                .get()
                .build();
        Response response = client.newCall(couchRequest).execute();
        // string() reads the body and closes it, so this response needs no separate close.
        String responseString = response.body().string();
        int statusCode = response.code();
        HashMap<String, String> responseHeaders = new HashMap<String, String>();
        // header(name) returns the last value for each name, so a repeated header keeps only one
        // value.
        for (String name: response.headers().names()) {
          responseHeaders.put(name, response.header(name));
        }
        renderValues.put("status_code", statusCode);
        renderValues.put("localized_status_code", response.message());
        renderValues.put("headers", responseHeaders);
        renderValues.put("body", responseString);

        Map<String, String> doc = new HashMap<String, String>();
        // Only a 200–399 reply is parsed as the base document; otherwise the PUT starts from an
        // empty map. For example, a 404 still goes on with only the body entries.
        if (statusCode >= 200 && statusCode < 400) {
          doc = (Map<String, String>)mapper.readValue(responseString, Map.class);
        } else {
          renderValues.put("error", responseString);
        }

        // Render body
        if (body != null) {
          // Body entries are rendered after the response values are stored, so their templates can
          // read status_code, headers or body, and a rendered key replaces the same key from the
          // fetched document.
          for (Map.Entry<String, String> entry : body.entrySet()) {
            String key = TemplateRenderer.render(entry.getKey(), renderValues);
            String value = TemplateRenderer.render(entry.getValue(), renderValues);
            doc.put(key, value);
          }
        }

        // put
        String docString2 = mapper.writeValueAsString(doc);
        RequestBody bodyContent = RequestBody.create(MediaType.parse("application/json"), docString2);
        Request request2 = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .put(bodyContent)
                .build();
        Response putResponse = client.newCall(request2).execute();
        int code = putResponse.code();

        if (code < 200 || code >= 400) {
          // The body is not read on this path, so the response is closed before throwing.
          putResponse.close();
          throw new Exception("Failed to PUT doc: " + code +
                  ", remote url: " + urlObject);
        }

        Map<String, Object> replyBody =
                mapper.readValue(putResponse.body().byteStream(), Map.class);
        // The reply must carry a boolean "ok", and only true goes on to the attachment upload.
        if (!(Boolean)replyBody.get("ok")) {
          throw new Exception("Server replied non-ok status");
        }

        String rev = (String)replyBody.get("rev");
        // For example, a url ending in /doc1 with name photo.jpg and rev 2-abc gives
        // /doc1/photo.jpg?rev=2-abc, which ties the upload to the revision just written.
        String putAttacmentUrl = url + "/" + attach.get("name") + "?rev=" + rev;

        String photoPath = attach.get("filepath");
        // The file is sent as image/jpeg whatever its real content is.
        RequestBody putAttachBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(photoPath));
        Request putAttachRequest = new Request.Builder()
                .url(putAttacmentUrl)
                .headers(headerBuilder.build())
                .put(putAttachBody)
                .build();
        Response putAttachResponse = client.newCall(putAttachRequest).execute();
        int attachCode = putAttachResponse.code();
        putAttachResponse.close();
        if (attachCode < 200 || attachCode >= 400) {
          throw new Exception("Failed to PUT attachment: " + attachCode +
                  ", remote url: " + putAttacmentUrl);
        }
      }

      @Override
      public void onError(Throwable t) {
        AppLogger.error(TAG, "Unable to save attachment", t);
        // The message is stored so that failure event targets can render it.
        renderValues.put("error", t.getMessage());
        executeEvents("failure");
      }

      @Override
      public void onSuccess() {

        executeEvents("success");
      }

      protected void executeEvents(String eventKey) {
        RenderValues rvs = renderValues;
        // events is read without a null check, so the "on" parameter must be set for either
        // callback.
        for (Map<String, String> event : events) {
          String evKey = event.get("event");

          if (evKey != null && evKey.equalsIgnoreCase(eventKey)) {
            String target = TemplateRenderer.render(event.get("target"), rvs);
            // Each matching target is rendered, parsed into a function and run at once against the
            // same fragment, in list order.
            PrireRoFunction prireroEvent = PrireRoUri.parse(target).toFunction();
            prireroEvent.execute(fragment);
          }
        }
      }
    }.execute();
  }
}
