/*
 * Holds a parsed link as a scheme, an authority and either a raw query string or a params map,
 * built from a URL string or from a method/params map. Both factories catch any exception, log it
 * and return an EmptyPrireRoUri. Its toFunction yields an EmptyFunction bound to itself instead of
 * calling PrireRoFunction.create.
 */
package o;

import android.net.Uri;

import com.prirero.android.functions.EmptyFunction;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.helpers.CouchTyper;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class PrireRoUri {
    private static String TAG = "PrireRoUri";
    public String scheme;
    public String authority;
    public String query;
    public Uri rootUri;
    public Map<String, Object> params;
    public boolean beforeStart;

    public PrireRoUri() {
    }

    public static PrireRoUri parse(String url, boolean beforeStart) {
        PrireRoUri uri = PrireRoUri.parse(url);
        // Set after parsing, so the flag also lands on the EmptyPrireRoUri returned on failure.
        uri.beforeStart = beforeStart;
        return uri;
    }

    public static PrireRoUri parse(String url) {
        try {
            Uri u = Uri.parse(url);
            int qs = url.indexOf("?");
            PrireRoUri uri = new PrireRoUri();
            uri.rootUri = u;
            uri.scheme = u.getScheme();
            uri.authority = u.getAuthority();
            String queryParams = (qs > 0 ? url.substring(qs + 1) : null);
            uri.query = queryParams != null ? queryParams.trim() : null;
            return uri;
        } catch (Exception e) {
            AppLogger.log(TAG, "Caught exception while trying to parse uri", e);
            return new EmptyPrireRoUri();
        }
    }

    /**
     * On success params is never null, because a null result from CouchTyper.toMap becomes an
     * empty map. rootUri and query stay null on this path, and a missing method gives an empty
     * authority.
     */
    public static PrireRoUri fromMap(Map functionMap) {
        // function map is:
        // { method: 'someFunction', params: { foo: 'bar' } }
        try {
            PrireRoUri uri = new PrireRoUri();
            uri.scheme = "prirero";
            final String method = Objects.toString(functionMap.get("method"), "");
            uri.authority = method;
            Map<String, Object> params = CouchTyper.toMap(functionMap.get("params"), CouchTyper.FAIL.LOG);
            uri.params = params == null ? Collections.<String, Object>emptyMap() : params;
            return uri;
        } catch (Exception e) {
            AppLogger.log(TAG, "Caught exception while trying to parse uri", e);
            return new EmptyPrireRoUri();
        }
    }

    public PrireRoFunction toFunction() {
        return PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        return "PrireRoUri{" +
                "mAuthority='" + authority + '\'' +
                ", mBeforeStart=" + beforeStart +
                ", mQueryParams='" + query + '\'' +
                ", mParams=" + params +
                ", mRootUri=" + rootUri +
                ", mScheme='" + scheme + '\'' +
                '}';
    }

    static final class EmptyPrireRoUri extends PrireRoUri {
        @Override
        public PrireRoFunction toFunction() {
            return new EmptyFunction() {
                {
                    setUri(EmptyPrireRoUri.this);
                }
            };
        }
    }
}
