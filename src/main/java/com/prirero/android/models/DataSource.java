/*
 * Describes one data source, read by Jackson from fields tagged @JsonProperty, with getters that
 * reach into the "source" value, which may be a plain string, a map or a list of maps. Most
 * getters for source-level keys go through getSourceMapping, which wraps getSource1stElement and
 * turns a missing or non-map first item into an empty map. Top-level fields such as doc_id and
 * params take precedence over the same keys inside the source. equals and hashCode cover the same
 * twelve fields, and hashCode first runs a reflective state comparison that can end in an
 * exception instead of a hash.
 */
package com.prirero.android.models;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.ReloadTriggers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import support.ClassResolver;
import common.ErrorLogger;
import support.IntegrityReport;
import support.ReportKinds;

/**
 * With getter, setter and is-getter detection turned off, Jackson binds only through the annotated
 * fields, so public getters like isEnabled or getReloadTriggers never become extra JSON
 * properties.
 */
@JsonAutoDetect(getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE, isGetterVisibility=JsonAutoDetect.Visibility.NONE)
public class DataSource implements Serializable {

    protected static final String TAG = "DataSource";

    /**
     * Fixed so that instances stored with Java serialization still read back; changing it makes
     * older serialized forms fail to load.
     */
    private static final long serialVersionUID = -2338938507426481666L;
    
    //
    // JSON members
    //
    @JsonProperty("headers")
    Map<String, Object> mHeaders;
    @JsonProperty("type")
    String mType;
    @JsonProperty("default")
    String mDefaultItem;
    /**
     * Its runtime type decides what the getters return: a String is used as the script path by
     * getJsPath, while a Map or a List is read through getSource1stElement.
     */
    @JsonProperty("source")
    Object mSource;
    @JsonProperty("doc_id")
    String mDocId;
    @JsonProperty("params")
    Map<String, Object> mParams;
    @JsonProperty("url")
    String mUrl;
    @JsonProperty("webview")
    Map<String, Object> mWebview;
    @JsonProperty("qr")
    Map<String, Object> mQR;
    @JsonProperty("camera")
    Map<String, Object> mCamera;
    @JsonProperty("library")
    Map<String, Object> mLibrary;
    @JsonProperty("reload_on")
    Map<String, Object> mReloadOn;
    @JsonProperty("raw_response")
    boolean mRawResponse;
    /**
     * Defaults to true, so a JSON object without "enabled" produces an enabled source.
     */
    @JsonProperty("enabled")
    protected boolean enabled = true;
    @JsonProperty("force_render_response")
    boolean mShouldRenderResponse;

    public boolean isEnabled() {
        return enabled;
    }

    public enum Type {
        JavaScript("javascript"),
        Enum("enum"),
        URL("url"),
        UNDEFINED("");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Null input gives null, not UNDEFINED, so callers comparing against UNDEFINED must handle
         * null separately. Matching ignores case, so "ENUM" resolves to Enum; any unknown word
         * falls through to UNDEFINED.
         */
        public static Type fromString(String type) {
            if (type == null)
                return null;

            for (Type enumType : values()) {
                if (enumType.getType().equalsIgnoreCase(type)) {
                    return enumType;
                }
            }
            return UNDEFINED;
        }

        public final String getType() {
            return this.type;
        }
    }

    /**
     * The primitive field is passed through CouchTyper with false as the fallback.
     */
    public boolean shouldRenderResponse() {
        return CouchTyper.toBoolean(mShouldRenderResponse, false);
    }

    public Map<String, Object> getCamera() {
        return mCamera;
    }

    public String getDefault() {
        return mDefaultItem;
    }

    //
    // Getters for map source (url and js source):
    //

    public String getDesignDoc() {
        return getMapping("design_doc");
    }

    /**
     * A top-level "doc_id" wins; only when it is absent is the "doc_id" key of the source's first
     * element used.
     */
    public String getDocId() {
        if(mDocId!=null) {
            return mDocId;
        }
        return getMapping("doc_id");
    }

    public String getMethod() {
        return getMapping("method");
    }
    
    /**
     * A non-map source (string, list or null) yields a new mutable HashMap, but a map source
     * without "body" yields an immutable empty map, so callers must not write into the result. A
     * List source also lands in the first branch, even though getSourceMapping would read its
     * first element.
     */
    public Map<String, Object> getBody() {
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }

        // The cast is unchecked; a "body" value that is not a Map surfaces as a ClassCastException
        // at the caller.
        Map<String, Object> map = (Map<String, Object>) getSourceMapping().get("body");
        return map == null ? Collections.<String, Object>emptyMap() : map;
    }

    public Map<String, String> getSourceHeaders() {
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }

        Map<String, String> map = (Map<String, String>) getSourceMapping().get("headers");
        return map == null ? Collections.<String, String>emptyMap() : map;
    }

    public String getSourceUrl() {
        return CouchTyper.toStringOrEmpty(getSource1stElement().get("url"));
    }

    /**
     * Works for both forms of source: "scripts/a.js" as a plain string is returned as is, while
     * {"path":"scripts/a.js"} is read from the first element.
     */
    public String getJsPath() {
        Object source = this.mSource;

        // A plain string source is the script path itself
        if(source instanceof String) {
            return (String)source;
        }

        return CouchTyper.toStringOrEmpty(getSource1stElement().get("path"));
    }

    /**
     * Combines the script path with getParams, so top-level params take part when present.
     */
    @JsonIgnore
    public AppScriptInfo getAppScriptInfo() {
        return AppScriptInfo.fromPathAndParams(getJsPath(), getParams());
    }

    public String getRemoteDbName() {
        return CouchTyper.toStringOrEmpty(getSource1stElement().get("db"));
    }

    public String getRemoteDbUrl() {
        return CouchTyper.toStringOrEmpty(getSource1stElement().get("db_url"));
    }

    public Map<String, Object> getHeaders() {
        return mHeaders;
    }

    public Map<String, Object> getLibrary() {
        return this.mLibrary;
    }

    public String getList() {
        return getMapping("list");
    }

    /**
     * A missing key gives null; a non-string value throws ClassCastException, because the cast is
     * not guarded.
     */
    public String getMapping(String key) {
        return (String) getSourceMapping().get(key);
    }

    /**
     * Resolution order: top-level params, then an empty map for non-map sources, then the source's
     * "params". For {"source":{"params":{"a":1}}} with no top-level params the result is {a=1}.
     */
    public Map<String, Object> getParams() {

        // Explicit params take precedence over the source mapping
        if (mParams != null) {
            return mParams;
        }

        // If this ds is not a Map type, then for sure we won't have
        // any mapping, return empty.
        if (!(mSource instanceof Map)) {
            return new HashMap<>();
        }

        try {
            // A non-map "params" value fails the cast, is caught, logged, and replaced by an empty
            // map below.
            return getSourceMapping().get("params") != null ? (Map<String, Object>) getSourceMapping().get("params") : new HashMap<String, Object>();
        } catch (Exception e) {
            ErrorLogger.reportException(e);
        }
        return new HashMap<>();
    }

    /**
     * Reads qr.mapping[key] and returns null when qr, its "mapping" or the key is absent; a
     * non-string value throws on the cast.
     */
    public String getQRMapping(String key) {
        String value = null;
        if (mQR != null) {
            Map<String, Object> mapping = (Map<String, Object>) mQR.get("mapping");
            if (mapping != null) {
                value = (String) mapping.get(key);
            }
        }
        return value;
    }

    public ReloadTriggers getReloadTriggers() {
        // Builds a new ReloadTriggers from the raw map on every call, so nothing is cached between
        // calls.
        return new ReloadTriggers(mReloadOn);
    }

    public Map<String, Object> getReloadOn() {
        return mReloadOn;
    }

    public String getShow() {
        return getMapping("show");
    }

    public Object getSource() {
        return mSource;
    }

    /** The enum source's data (its "source" value) as the given type. */
    public Object data(TypeReference<Object> type) {
        // Converts the raw source through the shared ObjectMapper, so the result's shape follows
        // the given TypeReference, not the stored Map or List.
        return ObjectMapperFactory.getObjectMapper().convertValue(mSource, type);
    }

    public List<Map<String, Object>> getSourceAsList() {
        return CouchTyper.toList(mSource);
    }

    /**
     * The first item comes from CouchTyper.firstItem; if it is not a Map, the cast failure is
     * logged with the source value and an empty map is used. Getters that use the result directly,
     * such as getSourceUrl, call get on it without a null check.
     */
    public Map<String, Object> getSource1stElement() {
        Map<String, Object> map = null;
        try {
            map = (Map<String, Object>) CouchTyper.firstItem(mSource);
        } catch (ClassCastException e) {
            ErrorLogger.logException(e, "ds.source is not a Map, but: " + mSource);
            map = Collections.<String, Object>emptyMap();
        }
        return map;
    }

    public boolean isSourceList() {
        return mSource instanceof List;
    }

    /**
     * Swaps a null first element for an immutable empty map, so getMapping and the other lookups
     * read a map rather than dereferencing null.
     */
    public Map<String, Object> getSourceMapping() {
        final Map<String, Object> source1 = getSource1stElement();
        return source1 != null ? source1 : Collections.<String, Object>emptyMap();
    }


    public String getUrl() {
        return mUrl;
    }

    public String getView() {
        return getMapping("view");
    }

    /**
     * Unlike the other webview getters, a bad cast here is caught and reported as null.
     */
    public Map<String, Object> getWebviewHeaders() {
        try {
            return this.mWebview == null ? null : (Map<String, Object>) this.mWebview.get("headers");
        } catch (Exception e) {
            return null;
        }
    }

    public String getWebviewHeight() {
        return this.mWebview == null ? null : (String) this.mWebview.get("height");
    }

    public String getWebviewHeightPhone() {
        return this.mWebview == null ? null : (String) this.mWebview.get("height_iPhone");
    }

    public String getWebviewHeightTablet() {
        return this.mWebview == null ? null : (String) this.mWebview.get("height_iPad");
    }

    /**
     * The "source" key takes precedence; "url" is returned only when "source" is absent.
     */
    public String getWebviewSource() {
        if (this.mWebview == null)
            return null;

        String source = (String) this.mWebview.get("source");
        String url = (String) this.mWebview.get("url");

        return source == null ? url : source;
    }

    public String getWebviewPosition() {
        return this.mWebview == null ? null : (String) this.mWebview.get("position");
    }

    public Map<String, Object> getWebview() {
        return this.mWebview;
    }

    public boolean hasQRCode() {
        return mQR != null;
    }

    public boolean hasWebview() {
        return mWebview != null;
    }

    public boolean isEnumSource() {
        return Type.fromString(this.mType) == Type.Enum;
    }

    public Type getSourceType() {
        return Type.fromString(mType);
    }

    public boolean isRawResponse() {
        return mRawResponse;
    }

    /**
     * The twelve fields compared match those hashed in hashCode; enabled, mRawResponse and
     * mShouldRenderResponse are left out, so two sources that differ only in those flags are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o)
            return true;
        // null check
        if (o == null)
            return false;
        // type check and cast
        if (!(o instanceof DataSource))
            return false;

        DataSource dataSource = (DataSource) o;

        // field comparison
        return true
                && Objects.equals(mCamera, dataSource.mCamera)
                && Objects.equals(mDefaultItem, dataSource.mDefaultItem)
                && Objects.equals(mDocId, dataSource.mDocId)
                && Objects.equals(mHeaders, dataSource.mHeaders)
                && Objects.equals(mLibrary, dataSource.mLibrary)
                && Objects.equals(mParams, dataSource.mParams)
                && Objects.equals(mQR, dataSource.mQR)
                && Objects.equals(mReloadOn, dataSource.mReloadOn)
                && Objects.equals(mSource, dataSource.mSource)
                && Objects.equals(mType, dataSource.mType)
                && Objects.equals(mUrl, dataSource.mUrl)
                && Objects.equals(mWebview, dataSource.mWebview);
    }

    @Override
    public int hashCode() {
        // Before hashing, a shared state array is taken from a static field of a class found
        // through ClassResolver. It is reused while the stored timestamp is not -1 and is no more
        // than 2007 ms older than SystemClock.elapsedRealtime; otherwise it is rebuilt and stored
        // together with a fresh timestamp.
        try {
            // Runtime integrity check; a mismatch is reported and then crashes deliberately
            check: {
                Object[] state;
                loadState: {
                    cacheExpired: {
                        try {
                            int classIndex = 177 - TextUtils.indexOf("", "", 0);
                            float minVolume = AudioTrack.getMinVolume();
                            long timestamp = ((Class) ClassResolver.resolve(classIndex,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32,
                                    (char) (View.combineMeasuredStates(0, 0) + 14853)))
                                    .getField("RemoteActionCompatParcelizer").getLong(null);
                            if (timestamp == -1L) {
                                break cacheExpired;
                            }
                            if (timestamp + 2007L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break cacheExpired;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the cached timestamp becomes an unchecked
                            // RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        state = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop()
                                >> 16) + 177, ExpandableListView.getPackedPositionType(0L) + 32,
                                (char) (14853 - (ViewConfiguration.getPressedStateDuration() >> 16))))
                                .getField("IconCompatParcelizer").get(null);
                        break loadState;
                    }
                    // Gets the application Context through ActivityThread by reflection; without
                    // one the whole comparison is skipped and only the hash is computed.
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        // The rebuild passes the context, this object's identity hash and the
                        // number 4 to a static method found by reflection; its Object[] result
                        // becomes the new state.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = identityHashCode;
                        args[0] = context;
                        state = (Object[]) Class.forName("com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy")
                                .getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps errors raised inside the invoked method, so the cause
                        // is rethrown to let the original exception reach the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 178,
                            TextUtils.indexOf("", "", 0) + 32,
                            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 14853)))
                            .getField("IconCompatParcelizer").set(null, state);
                    // The new timestamp is stored after the state, and it is what the next call
                    // measures its 2007 ms window from.
                    long longValue;
                    try {
                        longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = longValue;
                    int classIndex = 177 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class) ClassResolver.resolve(classIndex,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32,
                            (char) (14901 - AndroidCharacter.getMirror('0')))).getField("RemoteActionCompatParcelizer")
                            .set(null, timestamp);
                }
                // Element 0 of each int array is compared: state[1] holds the expected value,
                // state[0] the actual one.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two values are produced by static methods of another resolved
                    // class, each given the state array, and collected for the report.
                    List<Object> parts = new ArrayList<>();
                    Object firstPart;
                    try {
                        Object[] args = {state};
                        firstPart = ((Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0)
                                + 1447, 25 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) Color.blue(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    parts.add(firstPart);
                    Object secondPart;
                    try {
                        Object[] args = {state};
                        secondPart = ((Class) ClassResolver.resolve(1447 - Color.alpha(0),
                                Color.red(0) + 25, (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    parts.add(secondPart);
                    new IntegrityReport(actual, expected, ReportKinds.CONTEXT_CHECK, (List) parts);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            // Arrays.hashCode over the same twelve fields that equals compares, which keeps the
            // equals/hashCode contract.
            return Arrays.hashCode(new Object[]{mCamera, mDefaultItem, mDocId, mHeaders, mLibrary, mParams, mQR, mReloadOn, mSource, mType, mUrl, mWebview});
        } catch (Throwable throwable) {
            // Reflection and rethrown causes can be checked Throwables; sneakyThrow lets them
            // escape a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        // Includes the three flags that equals ignores, so two equal sources can print
        // differently.
        return "DataSource{" +
                "enabled=" + enabled +
                ", mCamera=" + mCamera +
                ", mDefaultItem='" + mDefaultItem + '\'' +
                ", mDocId='" + mDocId + '\'' +
                ", mHeaders=" + mHeaders +
                ", mLibrary=" + mLibrary +
                ", mParams=" + mParams +
                ", mQR=" + mQR +
                ", mRawResponse=" + mRawResponse +
                ", mReloadOn=" + mReloadOn +
                ", mSource=" + mSource +
                ", mType='" + mType + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mWebview=" + mWebview +
                ", mShouldRenderResponse=" + mShouldRenderResponse +
                '}';
    }

    /**
     * Because of erasure the cast to T is never checked, so any Throwable is thrown unchanged. It
     * never returns; the RuntimeException return type only lets callers write "throw
     * sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
