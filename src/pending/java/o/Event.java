/*
 * Abstract event record that carries a transport name, a code, a payload, two timestamps and
 * string attributes, with a Builder that subclasses implement. Attributes are stored as strings:
 * the addAttribute overloads convert numbers with String.valueOf, and getInt and getLong parse
 * them back. toBuilder copies an event into an EventImpl.Builder, so a changed event can be built
 * without touching the original.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Event {
    protected abstract Map<String, String> getAttributesMap();

    public abstract Integer getCode();

    public abstract long getEventMillis();

    public abstract EncodedPayload getEncodedPayload();

    public abstract String getTransportName();

    public abstract long getUptimeMillis();

    public static abstract class Builder {
        public abstract Builder setEventMillis(long millis);

        public abstract Builder setCode(Integer code);

        public abstract Builder setTransportName(String transportName);

        protected abstract Map<String, String> getAttributesMap();

        protected abstract Builder setAttributesMap(Map<String, String> attributes);

        public abstract Event build();

        public abstract Builder setUptimeMillis(long millis);

        public abstract Builder setEncodedPayload(EncodedPayload encodedPayload);

        /**
         * Numbers are stored as decimal text: addAttribute("n", 42) stores "42", which getInt("n")
         * reads back as 42.
         */
        public final Builder addAttribute(String key, int value) {
            getAttributesMap().put(key, String.valueOf(value));
            return this;
        }

        public final Builder addAttribute(String key, long value) {
            getAttributesMap().put(key, String.valueOf(value));
            return this;
        }

        public final Builder addAttribute(String key, String value) {
            getAttributesMap().put(key, value);
            return this;
        }
    }

    /**
     * A missing key yields the empty string rather than null.
     */
    public final String getString(String key) {
        String value = getAttributesMap().get(key);
        return value == null ? "" : value;
    }

    /**
     * A missing key gives 0. A stored value that is not a valid int, such as "3.5" or a long
     * beyond int range stored through the long overload, throws NumberFormatException.
     */
    public final int getInt(String key) {
        String value = getAttributesMap().get(key);
        if (value == null) {
            return 0;
        }
        return Integer.valueOf(value).intValue();
    }

    public final long getLong(String key) {
        String value = getAttributesMap().get(key);
        if (value == null) {
            return 0;
        }
        return Long.valueOf(value).longValue();
    }

    /**
     * Throws NullPointerException when there is no transport name. The attributes are copied into
     * a new HashMap, so edits made through the builder never reach this event.
     */
    public final Builder toBuilder() {
        EventImpl.Builder builder = new EventImpl.Builder();
        String transportName = getTransportName();
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        return builder.setCode(getCode()).setEncodedPayload(getEncodedPayload()).setEventMillis(getEventMillis()).setUptimeMillis(getUptimeMillis()).setAttributesMap(new HashMap(getAttributesMap()));
    }

    /**
     * Read-only view backed by the live map, so callers cannot add attributes through it but do
     * see later changes.
     */
    public final Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(getAttributesMap());
    }
}
