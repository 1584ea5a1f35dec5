/*
 * Keeps string-keyed immutable records in two concurrent maps, plus a public item list. update
 * replaces only the override of an existing attribute, hasChanged compares a candidate with that
 * override, and the snapshot methods return copies. All of these lock the instance, so the
 * read-then-put in update cannot interleave with them.
 */
package o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TrackedValues {
  private final ConcurrentMap<String, TrackedValue> attributes;
  private final ConcurrentMap<String, TrackedValue> values;

  public final List<Object> items;

  public final void update(String key, Object value) {
    synchronized (this) {
        // Records are immutable, so the override changes by putting a copy; an unknown key adds
        // nothing and only triggers the untrackedKey call.
        if (attributes.containsKey(key)) {
            TrackedValue track = attributes.get(key);
            attributes.put(key,new TrackedValue(track.order,track.rawValue,track.numberValue,track.secondNumber,value));
        } else {
            Datadog.untrackedKey();
        }
    }
  }

  public final boolean hasChanged(String key, Object value) {
      synchronized (this) {
          if (attributes.containsKey(key)) {
              TrackedValue track = attributes.get(key);
              // A null override counts as changed for any non-null value; otherwise equals
              // decides, so override 3 against value 3 gives false.
              return track.overrideValue == null ? value != null : !track.overrideValue.equals(value);
          } else {
              Datadog.untrackedKey();
          }

          // Unknown keys report no change.
          return false;
      }
  }

  public final Map<String, TrackedValue> attributesSnapshot() {
    synchronized (this) {
      // Returns a separate HashMap, so later puts do not show in it.
      return new HashMap<>(this.attributes);
    }
  }

  public final Map<String, TrackedValue> valuesSnapshot() {
    synchronized (this) {
      return new HashMap<>(this.values);
    }
  }

  TrackedValues() {
    this.attributes = new ConcurrentHashMap<>();
    this.values = new ConcurrentHashMap<>();
    this.items = new ArrayList<>();
  }

  public static final class TrackedValue {
    public final int order;
    final Object rawValue;
    final Number numberValue;
    final Number secondNumber;
    protected final Object overrideValue;

    TrackedValue(int order, Object rawValue, Number numberValue, Number secondNumber, Object overrideValue) {
        this.order = order;
        this.rawValue = rawValue;
        this.numberValue = numberValue;
        this.secondNumber = secondNumber;
        this.overrideValue = overrideValue;
    }

    public final String asString() {
        String value = null;

        try {
            value = (String) this.rawValue;
        } catch (ClassCastException ignored) { }

        try {
            value = (String) this.overrideValue;
        } catch (ClassCastException ignored) { }

        return value;
    }

    public final Number asNumber() {
        // Starts at 0; a Number raw value replaces it and a Number override replaces that, while
        // other types are skipped through the caught cast failure, so raw 5 with override "x"
        // gives 5.
        Number value = 0;

        if (this.rawValue != null) {
            try {
                value = (Number) this.rawValue;
            } catch (ClassCastException ignored) { }
        }

        if (this.overrideValue != null) {
            try {
                value = (Number) this.overrideValue;
            } catch (ClassCastException ignored) { }
        }

        return value;
    }

    public final Boolean asBoolean() {
        // Same precedence as asNumber, with FALSE as the fallback.
        Boolean value = Boolean.FALSE;

        if (this.rawValue != null) {
        try {
            value = (Boolean) this.rawValue;
        } catch (ClassCastException ignored) { }
        }

        if (this.overrideValue != null) {
            try {
                value = (Boolean) this.overrideValue;
            } catch (ClassCastException ignored) { }
        }

        return value;
    }
  }


}
