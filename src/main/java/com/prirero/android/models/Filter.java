/*
 * Holds a filter definition read by Jackson: a title, a list of choice names and a collapsed flag.
 * getTitle runs a reflective state comparison before returning the title and throws when the
 * compared values differ. equals and hashCode use only title and choicesName, so collapsed never
 * affects equality.
 */
package com.prirero.android.models;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import support.ClassResolver;
import support.IntegrityReport;
import support.ReportKinds;

public class Filter implements Serializable {

    private static final long serialVersionUID = -3204437487768922374L;

    /**
     * Bound from the JSON key "name_of_choices".
     */
    @JsonProperty("name_of_choices")
    ArrayList<String> choicesName;
    @JsonProperty("title")
    String title;

    @JsonProperty("collapsed")
    private boolean collapsed;

    public String getTitle() {
        // Reuses a shared state array from a static field while its stored timestamp is not -1 and
        // is at most 1887 ms older than SystemClock.elapsedRealtime. Otherwise it rebuilds the
        // array from this object's identity hash alone and stores it with a new timestamp. Every
        // getTitle call pays for this before the title is returned.
        try {
            // Runtime integrity check; a mismatch is reported and then throws
            Object[] state;
            loadState: {
                cacheExpired: {
                    try {
                        int classIndex = 129 - TextUtils.lastIndexOf("", '0');
                        float length = PointF.length(0.0F, 0.0F);
                        long timestamp = ((Class) ClassResolver.resolve(classIndex,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 47,
                                (char) (18488 - (android.os.Process.myTid() >> 22)))).getField("read").getLong(null);
                        if (timestamp == -1L) {
                            break cacheExpired;
                        }
                        if (timestamp + 1887L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break cacheExpired;
                        }
                    } catch (Exception e) {
                        // A failure while reading the cached timestamp becomes a RuntimeException
                        // with no cause attached.
                        throw new RuntimeException();
                    }
                    int classIndex = 130 - TextUtils.getTrimmedLength("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    state = (Object[]) ((Class) ClassResolver.resolve(classIndex,
                            48 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (Drawable.resolveOpacity(0, 0) + 18488)))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                    break loadState;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = {identityHashCode};
                    state = (Object[]) ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("",
                            '0', 0) + 131, TextUtils.getTrimmedLength("") + 47,
                            (char) (18488 - (ViewConfiguration.getLongPressTimeout() >> 16))))
                            .getMethod("AudioAttributesCompatParcelizer", int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps the error raised inside the reflected method so the original
                    // exception propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve(129
                        - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47,
                        (char) ((ViewConfiguration.getTapTimeout() >> 16) + 18488)))
                        .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, state);
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = longValue;
                int classIndex = 130 - KeyEvent.keyCodeFromString("");
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassResolver.resolve(classIndex,
                        46 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (char) (18488 - (ViewConfiguration.getJumpTapTimeout() >> 16)))).getField("read").set(null, timestamp);
            }
            // As in DataSource, element 0 of state[1] is the expected value and element 0 of
            // state[0] the actual one.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List<String> parts = new ArrayList<>();
                // Here the third state element is cast to String and used as the report's only
                // part.
                parts.add((String) state[2]);
                new IntegrityReport(actual, expected, ReportKinds.HASH_CHECK, parts);
                // The message carries the actual value, and the title is never returned in this
                // case.
                throw new RuntimeException(String.valueOf(actual));
            }
            return title;
        } catch (Throwable throwable) {
            // Lets checked Throwables from reflection escape a method that declares none.
            throw sneakyThrow(throwable);
        }
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public ArrayList<String> getChoicesName() {
        return choicesName;
    }

    public void setChoicesName(ArrayList<String> choicesName) {
        this.choicesName = choicesName;
    }

    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o)
            return true;

        // instanceof is false for null, so a null argument returns false without a separate check.
        if (!(o instanceof Filter))
            return false;

        Filter filter = (Filter) o;

        // field comparison
        return true
                && Objects.equals(title, filter.title)
                && Objects.equals(choicesName, filter.choicesName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new Object[]{title, choicesName});
    }

    @Override
    public String toString() {
        return "Filter{" +
                "title='" + title + '\'' +
                ", choicesName=" + choicesName +
                ", collapsed=" + collapsed +
                '}';
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * Never returns; erasure makes the cast unchecked, so the original Throwable is thrown
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
