/*
 * Converts loosely typed values, such as entries read from a map of Objects, into Boolean, Float,
 * Long, Integer, String, List and Map. Each target type has an "OrNull" or nullable form and a
 * form that falls back to a default value. The numeric forms share two private parsers, parseFloat
 * and parseLong, which throw NumberFormatException on anything they cannot handle. The public
 * wrappers catch that exception, log it through AppLogger and return null or the fallback, so
 * callers never see a parse exception.
 */
package com.prirero.android.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import o.AppLogger;

public class CouchTyper implements Application.ActivityLifecycleCallbacks {

    private static String LOG_TAG = CouchTyper.class.getSimpleName();

    /**
     * Strings go through Boolean.valueOf, so only "true" in any letter case gives true, while
     * "yes" or "1" give false rather than null. A non-String, non-Boolean value such as the
     * Integer 1 is logged and yields null.
     */
    public static Boolean toBooleanOrNull(Object input) {
        if (input == null) {
            return null;
        }
        if (input instanceof Boolean) {
            return (Boolean) input;
        }
        if (input instanceof String) {
            return Boolean.valueOf((String) input);
        }
        AppLogger.log(LOG_TAG, "Can't convert raw object to Boolean : " + input);
        return null;
    }

    /**
     * The default applies only when toBooleanOrNull returns null. For example, "abc" returns
     * false, not defaultValue, because Boolean.valueOf never returns null.
     */
    public static boolean toBoolean(Object input, boolean defaultValue) {
        Boolean value = toBooleanOrNull(input);
        return value != null ? value : defaultValue;
    }

    public static Float toFloatOrNull(Object input) {
        if (input == null) {
            return null;
        }
        try {
            return parseFloat(input);
        } catch (NumberFormatException ex) {
            AppLogger.logException(LOG_TAG, "Can't convert raw object to Float : " + input, ex);
            return null;
        }
    }

    /**
     * The fallback is fixed at 1f. For example, "abc" returns 1.0f after logging, and null returns
     * 1.0f without logging.
     */
    public static float toFloat(Object input) {
        float defaultValue = 1f;

        if (input == null) {
            return defaultValue;
        }
        try {
            return parseFloat(input);
        } catch (NumberFormatException ex) {
            AppLogger.logException(
                    LOG_TAG,
                    "Can't convert raw object to float : " + input + "; use default value: " + defaultValue,
                    ex);
            return defaultValue;
        }
    }

    /**
     * Both private parsers follow the same contract. A Number is narrowed with floatValue or
     * longValue, a String is parsed, and null or any other type throws NumberFormatException for
     * the public wrappers to catch.
     */
    private static float parseFloat(Object input) throws NumberFormatException {
        if (input == null) {
            throw new NumberFormatException("Object to parse is null");
        }
        if (input instanceof Number) {
            return ((Number) input).floatValue();
        }
        if (input instanceof String) {
            return Float.parseFloat((String) input);
        }
        throw new NumberFormatException("Raw object can't be converted to float: " + input);
    }

    private static long parseLong(Object input) throws NumberFormatException {
        if (input == null) {
            throw new NumberFormatException("Object to parse is null");
        }
        if (input instanceof Number) {
            // Numbers are truncated here, so Double 3.9 becomes 3. The String "3.9" instead fails
            // Long.parseLong and goes to the caller's fallback.
            return ((Number) input).longValue();
        }
        if (input instanceof String) {
            return Long.parseLong((String) input);
        }
        throw new NumberFormatException("Raw object can't be converted to long: " + input);
    }

    public static Long toLongOrNull(Object input) {
        if (input == null) {
            return null;
        }
        try {
            return parseLong(input);
        } catch (NumberFormatException ex) {
            AppLogger.logException(LOG_TAG, "Can't convert raw object to Long : " + input, ex);
            return null;
        }
    }

    public static long toLong(Object input, long defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            return parseLong(input);
        } catch (NumberFormatException ex) {
            AppLogger.logException(
                    LOG_TAG,
                    "Can't convert raw object to long : " + input + "; use default value: " + defaultValue,
                    ex);
            return defaultValue;
        }
    }

    public static Integer toIntegerOrNull(Object input) {
        if (input == null) {
            return null;
        }
        try {
            // Narrowing to int keeps only the low 32 bits, so out-of-range values wrap instead of
            // failing. For example, 3000000000L becomes -1294967296.
            return Long.valueOf(parseLong(input)).intValue();
        } catch (NumberFormatException ex) {
            AppLogger.logException(LOG_TAG, "Can't convert raw object to Integer : " + input, ex);
            return null;
        }
    }

    public static int toInt(Object input, int defaultValue) {
        if (input == null) {
            return defaultValue;
        }
        try {
            return Long.valueOf(parseLong(input)).intValue();
        } catch (NumberFormatException ex) {
            AppLogger.logException(
                    LOG_TAG,
                    "Can't convert raw object to int : " + input + "; use default value: " + defaultValue,
                    ex);
            return defaultValue;
        }
    }

    public static String toStringOrEmpty(Object input) {
        return (input == null) ? "" : input.toString();
    }

    /**
     * A List is returned as is, with its element types unchecked. Any other non-null value is
     * wrapped in an immutable single-element list.
     */
    public static <T> List<T> toList(Object input) {
        if (input == null) {
            return Collections.emptyList();
        }
        return (input instanceof List) ? (List<T>) input : Collections.singletonList((T) input);
    }

    public static <T> T firstItem(Object input) {
        // Returns null for null input. An empty List throws IndexOutOfBoundsException from get(0).
        return (input instanceof List) ? (T) ((List) input).get(0) : (T) input;
    }

    /**
     * Only the raw Map type is checked by the cast; key and value types are not. A non-Map input
     * such as a String is caught and returns null, and it is logged only when onFailure is LOG.
     */
    public static <K, V> Map<K, V> toMap(Object input, FAIL onFailure) {
        if (input == null) {
            return null;
        }
        try {
            return (Map<K, V>) input;
        } catch (ClassCastException ex) {
            if (onFailure == FAIL.LOG) {
                AppLogger.logException(LOG_TAG, "Can't convert raw object to Map : " + input, ex);
            }
        }
        return null;
    }

    public static <K, V> Map<K, V> toMapOrEmpty(Object input) {
        Map<K, V> map = toMap(input, FAIL.LOG);
        // Both null input and a failed cast become an immutable empty map, so callers can iterate
        // without a null check.
        return (map == null) ? Collections.<K, V>emptyMap() : map;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Tells toMap whether a failed conversion is logged (LOG) or ignored silently (SKIP).
     */
    public enum FAIL {
        LOG,
        SKIP
    }
}
