/*
 * Renders Mustache templates against a value object, caching each compiled template by its source
 * text in a process-wide concurrent map. The map and collection helpers walk nested data,
 * rendering both keys and string values while passing other values through. Every rendering
 * failure is logged and turned into an empty string.
 */
package o;

import android.text.TextUtils;

import com.prirero.android.utils.DoNotRenderValues;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MustacheHelper {
    private static final String TAG = "MustacheHelper";
    private static ConcurrentMap<String, Template> templateCache = new ConcurrentHashMap(500);

    public static String render(String str, Object obj) {
        // This is an identity check against the sentinel: the text is returned as-is and is not
        // even parsed.
        if (obj == DoNotRenderValues.INSTANCE) {
            return str;
        }
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            Template template;
            if (!templateCache.containsKey(str)) {
                // defaultValue makes missing variables render as empty text instead of failing.
                template = Mustache.compiler().defaultValue("").compile(str);
                templateCache.put(str, template);
            } else {
                template = templateCache.get(str);
            }
            return template.execute(obj);
        } catch (Exception e) {
            AppLogger.error(TAG, "Failed to execute template:" + str + " error: " + e.getMessage());
            return "";
        }
    }

    public static String render(String str) {
        return render(str, new RenderValues());
    }

    public static String render(String str, String str2, String str3) {
        RenderValues renderValues = new RenderValues();
        renderValues.put(str2, str3);
        return render(str, renderValues);
    }

    public static String renderKey(String str, Map<String, Object> map, RenderValues renderValues) {
        Object obj = map.get(str);
        return render(obj == null ? "" : obj.toString(), renderValues);
    }

    public static Map<String, Object> renderMap(Map<String, Object> map, Object obj) {
        // LinkedHashMap keeps the source iteration order; if two keys render to the same text, the
        // later entry wins.
        LinkedHashMap linkedHashMap = new LinkedHashMap(map.size());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            linkedHashMap.put(render(entry.getKey(), obj), renderValue(entry.getValue(), obj));
        }
        return linkedHashMap;
    }

    private static Object renderValue(Object obj, Object obj2) {
        // Maps and collections recurse, strings and null are rendered as templates, and anything
        // else, such as a number, is returned unchanged.
        return obj instanceof Map ? renderMap((Map) obj, obj2) : obj instanceof Collection ? renderCollection((Collection) obj, obj2) : ((obj instanceof String) || obj == null) ? render(String.valueOf(obj), obj2) : obj;
    }

    private static Object renderCollection(Collection collection, Object obj) {
        // Any collection, a set included, comes back as an ArrayList in iteration order.
        ArrayList arrayList = new ArrayList(collection.size());
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            arrayList.add(renderValue(it.next(), obj));
        }
        return arrayList;
    }
}
