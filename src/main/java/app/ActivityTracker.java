/*
 * Keeps a set of activities of type T that may be changed or read only from the main Looper's
 * thread. add, remove and getActivities each first build a class name and a method name with
 * decodeString from the encodedStrings table. Each then calls that static method by reflection and
 * compares the result by identity with the main looper's thread; a mismatch throws a
 * RuntimeException. Reflection failures are unwrapped to their cause and, like that exception,
 * passed out through rethrow so no checked throwable has to be declared. The HashSet is
 * unsynchronized, so this thread check is what keeps every access on one thread.
 */
package app;

import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class ActivityTracker<T> {

    /**
     * Every decoded name, and the offsets and seeds passed to decodeString, come from this table.
     */
    private static byte[] encodedStrings = {};
    public static final int CODE;
    /**
     * A HashSet, so adding the same activity twice keeps one entry, and iteration order is
     * unspecified.
     */
    private Set<T> activities;

    static {
        CODE = 167;
    }

    public ActivityTracker() {
        activities = new HashSet<T>();
    }

    public void add(T activity) {
        try {
            Object current;
            // Resolves a static method through decoded names and compares its result with the main thread
            try {
                // The class name's offset and seed are fixed table entries; entry 15 serves as
                // both the start and the length seed.
                byte classOffset = (byte) encodedStrings[22];
                byte classStart = (byte) encodedStrings[15];
                Object[] className = new Object[1];
                decodeString(classOffset, classStart, (byte) classStart, className);
                Class<?> owner = Class.forName((String) className[0]);
                // The method name's offset is entry 15 negated and its seed is that plus one, so
                // its position and size are tied to the class name's seed.
                byte methodOffset = (byte) -encodedStrings[15];
                byte methodStart = (byte) (methodOffset + 1);
                Object[] methodName = new Object[1];
                decodeString(methodOffset, methodStart, (byte) methodStart, methodName);
                // Null argument arrays mean a public static method with no parameters is looked up
                // and called with no receiver.
                current = owner.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                // invoke wraps an exception thrown by the called method in
                // InvocationTargetException; throwing its cause surfaces the original error, while
                // a failure with no cause is rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Identity comparison: the result must be the very Thread object that runs the main
            // looper.
            if (current != Looper.getMainLooper().getThread()) {
                throw new RuntimeException("Can't add an activity when not on the UI thread");
            }
            activities.add(activity);
        } catch (Throwable undeclared) {
            // This also catches the thread-check RuntimeException, which rethrow passes on
            // unchanged.
            throw rethrow(undeclared);
        }
    }

    public void remove(T activity) {
        try {
            Object current;
            // Resolves a static method through decoded names and compares its result with the main thread
            try {
                byte classOffset = (byte) encodedStrings[22];
                byte classStart = (byte) encodedStrings[15];
                Object[] className = new Object[1];
                decodeString(classOffset, classStart, (byte) classStart, className);
                Class<?> owner = Class.forName((String) className[0]);
                byte methodOffset = (byte) -encodedStrings[15];
                byte methodStart = (byte) (methodOffset + 1);
                Object[] methodName = new Object[1];
                decodeString(methodOffset, methodStart, (byte) methodStart, methodName);
                current = owner.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (current != Looper.getMainLooper().getThread()) {
                throw new RuntimeException("Can't remove an activity when not on the UI thread");
            }
            // Removing an activity that is not in the set changes nothing.
            activities.remove(activity);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final Set<T> getActivities() {
        try {
            Object current;
            // Resolves a static method through decoded names and compares its result with the main thread
            try {
                byte classOffset = (byte) encodedStrings[22];
                byte classStart = (byte) encodedStrings[15];
                Object[] className = new Object[1];
                decodeString(classOffset, classStart, (byte) classStart, className);
                Class<?> owner = Class.forName((String) className[0]);
                byte methodOffset = (byte) -encodedStrings[15];
                byte methodStart = (byte) (methodOffset + 1);
                Object[] methodName = new Object[1];
                decodeString(methodOffset, methodStart, (byte) methodStart, methodName);
                current = owner.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (current != Looper.getMainLooper().getThread()) {
                throw new RuntimeException("Can't remove an activity when not on the UI thread");
            }
            // Returns a read-only view, not a copy, so later add and remove calls show through it
            // and callers cannot modify the set.
            return Collections.unmodifiableSet(activities);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the encoded table and stores it in out[0]
    private static void decodeString(byte offset, int start, byte length, Object[] out) {
        // The first character is start * 7 + 99 and the length is length * 3 + 13; for example, a
        // seed length of 1 gives 16 characters.
        int value = start * 7 + 99;
        int size = length * 3 + 13;
        byte[] data = ActivityTracker.encodedStrings;
        // The index starts at offset + 4 and is incremented before each read, so the first table
        // byte used is at offset + 5.
        int index = offset + 4;
        byte[] chars = new byte[size];
        int last = size - 1;
        int position;
        if (data == null) {
            value = value + last + 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each character is the previous value plus the next table byte plus 2, so the table
            // stores differences, and the byte cast wraps the running sum to its low 8 bits.
            chars[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // With a high byte of 0, this String constructor maps each byte b to the character
                // b & 0xFF.
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value = value + data[index] + 2;
            position = next;
        }
    }

    // Throws any throwable without declaring it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...) even though it never
        // returns.
        throw (E) thrown;
    }
}
