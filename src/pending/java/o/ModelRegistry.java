/*
 * Keeps an ordered list of model class, data class and factory entries, and builds model loaders
 * from them. add removes each entry whose classes are supertypes of the new pair, returns those
 * factories and appends the new entry. getLoaders and build walk the entries under the instance
 * lock and build each matching factory. They put the entry in inProgress while it builds, so a
 * factory that calls back into the registry skips its own entry instead of recursing. build
 * returns a single loader directly, wraps several in a MultiModelLoader, and falls back to a
 * shared empty loader or an exception when none match. Factories returned by add first pass
 * through createFactory, which reads and refreshes reflectively held static state before handing
 * each factory back.
 */
package o;

import android.content.Context;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ModelRegistry {
    /**
     * Set once by initSeed from the static initializer, then mixed into every character
     * decodeChars produces.
     */
    private static int seed;
    /**
     * Source bytes for decryptString; createFactory takes its key arguments from fixed indices of
     * this array.
     */
    public static final byte[] encodedData = {};
    public static final int stringOffset;
    /**
     * Source bytes for decodeName; createFactory derives all of decodeName's arguments from
     * element 5.
     */
    private static byte[] encodedNames;
    public static final int keyOffset;
    /**
     * Shared loader returned by build when nothing matched but some entry was skipped because it
     * was already being built.
     */
    private static final ModelLoader<Object, Object> emptyLoader;
    private static final Sentinel sentinel;
    /**
     * Registration order, which is the order of the loaders that build and getLoaders return; add
     * appends, so newer entries come last. Every method here reads or changes it inside
     * synchronized (this).
     */
    public final List<Entry<?, ?>> entries;
    /**
     * Handed unchanged to each MultiModelLoader that build creates.
     */
    private final Pools.ListPool<List<Throwable>> pool;
    /**
     * Entries whose factory is being built on the current call chain; it is cleared whole whenever
     * a build throws.
     */
    private final Set<Entry<?, ?>> inProgress;

    /**
     * Starts with no entries and an empty in-progress set; of the two arguments only the pool is
     * stored.
     */
    private ModelRegistry(final Pools.ListPool<List<Throwable>> listPool, final Sentinel sentinel) {
        this.entries = new ArrayList<Entry<?, ?>>();
        this.inProgress = new HashSet<Entry<?, ?>>();
        this.pool = listPool;
    }

    public ModelRegistry(final Pools.ListPool<List<Throwable>> listPool) {
        this(listPool, ModelRegistry.sentinel);
    }

    /**
     * Both locks are on the same object, so the inner one just re-enters; removal and append
     * happen as one step for other callers. Example: adding (String, InputStream) after (Object,
     * InputStream) removes the Object entry, because Object is assignable from String, and returns
     * its factory.
     */
    public final <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>> add(final Class<Model> modelClass, final Class<Data> dataClass, final ModelLoaderFactory<? extends Model, ? extends Data> loaderFactory) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> list;
        synchronized (this) {
            list = this.removeFactories(modelClass, dataClass);
            synchronized (this) {
                final List<Entry<?, ?>> entries = this.entries;
                final Entry<Model, Data> entry = new Entry<Model, Data>(modelClass, dataClass, loaderFactory);
                // Inserting at size() appends, so the new entry is tried after all older ones.
                entries.add(entries.size(), entry);
            }
        }
        return list;
    }

    /**
     * Removes each entry at least as general as the given pair and returns its factory. A match
     * means both of the entry's classes are assignable from the given ones. The iterator's remove
     * deletes during the loop without a ConcurrentModificationException. Each removed factory goes
     * through createFactory, so its reflective work runs once per match. The result is empty when
     * nothing matches.
     */
    private <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>> removeFactories(final Class<Model> modelClass, final Class<Data> dataClass) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> list;
        synchronized (this) {
            list = new ArrayList<ModelLoaderFactory<? extends Model, ? extends Data>>();
            final Iterator<Entry<?, ?>> iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                final Entry<?, ?> entry = iterator.next();
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    iterator.remove();
                    list.add(this.<Model, Data>createFactory(entry));
                }
            }
        }
        return list;
    }

    /**
     * Matches on the model class only and ignores data classes. It returns one loader per matching
     * entry, without combining them, and may return an empty list.
     */
    final <Model> List<ModelLoader<Model, ?>> getLoaders(final Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> list;
        synchronized (this) {
            try {
                list = new ArrayList<ModelLoader<Model, ?>>();
                for (final Entry<?, ?> entry : this.entries) {
                    // An entry already in inProgress means this call comes from inside that
                    // entry's own factory build, so building it again would recurse.
                    if (this.inProgress.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) {
                        continue;
                    }
                    // Marking the entry before the build and unmarking it after means nested
                    // lookups made by factory.build(this) skip it; a throw skips the unmark, which
                    // the catch below handles.
                    this.inProgress.add(entry);
                    list.add(this.<Model, Object>buildModelLoader(entry));
                    this.inProgress.remove(entry);
                }
            } catch (Throwable t) {
                // Clears the whole set rather than one entry, because outer frames on the same
                // chain may have left entries marked, then rethrows unchanged.
                this.inProgress.clear();
                throw t;
            }
        }
        return list;
    }

    /**
     * Collects the distinct data classes of entries whose model class is assignable from clazz, in
     * registration order, keeping the first occurrence of each. The contains check is linear, so
     * the cost grows with the square of the entry count.
     */
    final List<Class<?>> getDataClasses(final Class<?> clazz) {
        synchronized (this) {
            final ArrayList<Class<?>> list = new ArrayList<Class<?>>();
            final Iterator<Entry<?, ?>> iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                final Entry<?, ?> entry = iterator.next();
                if (list.contains(entry.dataClass)) {
                    continue;
                }
                if (!entry.modelClass.isAssignableFrom(clazz)) {
                    continue;
                }
                list.add(entry.dataClass);
            }
            return (ArrayList<Class<?>>)list;
        }
    }

    /**
     * Unlike getLoaders, both the model class and the data class must match.
     */
    public final <Model, Data> ModelLoader<Model, Data> build(final Class<Model> modelClass, final Class<Data> dataClass) {
        synchronized (this) {
            try {
                final List<ModelLoader<Model, Data>> list = new ArrayList<ModelLoader<Model, Data>>();
                final Iterator<Entry<?, ?>> iterator = this.entries.iterator();
                // Becomes 1 when any entry is in progress, even one that would not have matched
                // the requested classes.
                int skippedEntry = 0;
                while (iterator.hasNext()) {
                    final Entry<?, ?> entry = iterator.next();
                    if (this.inProgress.contains(entry)) {
                        skippedEntry = 1;
                        continue;
                    }
                    if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                        this.inProgress.add(entry);
                        list.add(this.<Model, Data>buildModelLoader(entry));
                        this.inProgress.remove(entry);
                    }
                }
                // No loaders and nothing skipped throws NoModelLoaderAvailableException. No
                // loaders with some entry skipped gives the shared empty loader. One loader is
                // returned itself; two or more go on to be combined.
                if (list.size() <= 1) {
                    if (list.size() == 1) {
                        return list.get(0);
                    }
                    if (skippedEntry == 0) {
                        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                    }
                    return (ModelLoader<Model, Data>) ModelRegistry.emptyLoader;
                }
                final Pools.ListPool<List<Throwable>> pool = this.pool;
                // The combined loader holds the matches in registration order and shares this
                // registry's throwable-list pool.
                return new MultiModelLoader<>(list, pool);
            } catch (Throwable t) {
                this.inProgress.clear();
                throw t;
            }
        }
    }

    // Runs a reflective integrity check (cached in another class) before handing out the entry's factory.
    private <Model, Data> ModelLoaderFactory<Model, Data> createFactory(final Entry<?, ?> entry) {
        // Everything is wrapped so that any checked throwable from the reflective calls leaves
        // through sneakyThrow without a throws clause.
        try {
            Object[] state;
            // break refresh jumps to the rebuild code after the inner block; break cached skips
            // the rebuild and goes straight to the comparison of the state arrays.
            cached: {
                refresh: {
                    try {
                        // Reads a static long stamp from a class resolved by
                        // ReflectionHelper.decodeClass; the arguments come from arithmetic on
                        // platform calls.
                        int stampClassKey = 130 - View.resolveSize(0, 0);
                        int stampClassLength = (byte) KeyEvent.getModifierMetaStateMask() + 48;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long stamp = ((Class) ReflectionHelper.decodeClass(stampClassKey, stampClassLength,
                                (char) (18489 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getField(decryptString((byte) -encodedData[15], (byte) encodedData[30], (byte) encodedData[4])).getLong(null);
                        // A stamp of -1 means none has been recorded yet, so the state must be
                        // rebuilt.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        // The stamp stays valid for 2007 units of the value returned by the
                        // reflectively invoked method. Example: stamp 10000 gives 12007; a result
                        // of 12008 forces a rebuild, 12007 keeps the cache.
                        long expiry = stamp + 2007L;
                        char[] timeClassChars = {};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int timeClassKey = 233 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int timeClassLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 21;
                        float minVolume = AudioTrack.getMinVolume();
                        int timeClassShift = 9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        Object[] timeClassName = new Object[1];
                        decodeChars(timeClassChars, timeClassKey, true, timeClassLength, timeClassShift, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] timeMethodChars = {};
                        int timeMethodKey = 236 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int timeMethodLength = 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        float length = PointF.length(0.0F, 0.0F);
                        int timeMethodShift = 10 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeMethodChars, timeMethodKey, true, timeMethodLength, timeMethodShift, timeMethodName);
                        if (expiry < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the stamp check becomes a RuntimeException
                        // that carries no cause.
                        throw new RuntimeException();
                    }
                    // The cache is still current: read the Object[] state from a static field
                    // whose name uses the same decryptString arguments as the rebuild path's
                    // write.
                    Class stateHolder = (Class) ReflectionHelper.decodeClass(KeyEvent.keyCodeFromString("")
                            + 130, (ViewConfiguration.getScrollBarSize() >> 8) + 47,
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18488));
                    byte[] data = encodedData;
                    byte fieldKey = (byte) -data[18];
                    state = (Object[]) stateHolder.getField(decryptString(fieldKey, (byte) (fieldKey & 8), (byte) data[6])).get(null);
                    break cached;
                }
                // The cached state is missing or stale: rebuild it from the application context.
                char[] contextClassChars = {};
                // Gets a Context by reflectively invoking a static no-argument method on a class
                // named through decodeChars.
                int contextClassKey = 232 - (ViewConfiguration.getScrollBarSize() >> 8);
                int contextClassLength = (ViewConfiguration.getTapTimeout() >> 16) + 26;
                int contextClassShift = View.getDefaultSize(0, 0) + 23;
                Object[] contextClassName = new Object[1];
                decodeChars(contextClassChars, contextClassKey, true, contextClassLength, contextClassShift, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                char[] contextMethodChars = {};
                int contextMethodKey = 239 - View.combineMeasuredStates(0, 0);
                int contextMethodLength = 17 - TextUtils.indexOf("", '0', 0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                int contextMethodShift = 13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodChars, contextMethodKey, false, contextMethodLength, contextMethodShift, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                // Uses the application context when one is available, rather than the returned
                // context itself.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // With no context, the factory is returned without touching the cached state
                    // or stamp.
                    return (ModelLoaderFactory<Model, Data>) entry.factory;
                }
                int checkValue;
                try {
                    // Passes this registry to a reflectively resolved static method; the int it
                    // returns becomes the second argument when the state is built.
                    Object[] checkArgs = {this};
                    byte classKey = (byte) (encodedNames[5] - 1);
                    byte classIndex = (byte) encodedNames[5];
                    Object[] checkClassName = new Object[1];
                    decodeName(classKey, classIndex, (byte) (classIndex - 1), checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodKey = (byte) encodedNames[5];
                    byte methodIndex = (byte) (methodKey - 1);
                    Object[] checkMethodName = new Object[1];
                    decodeName(methodKey, methodIndex, (byte) methodIndex, checkMethodName);
                    checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Builds the new state by calling a static method that takes a Context and an
                    // int.
                    Object[] stateArgs = new Object[2];
                    stateArgs[1] = checkValue;
                    stateArgs[0] = context;
                    state = (Object[]) ((Class) ReflectionHelper.decodeClass((ViewConfiguration.getJumpTapTimeout()
                            >> 16) + 130, 47 - KeyEvent.normalizeMetaState(0),
                            (char) (18488 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getMethod(decryptString((byte) 26, (byte) encodedData[6], (byte) -encodedData[59]), Context.class, int.class)
                            .invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new state in the static field that the cached path reads.
                Class stateHolder = (Class) ReflectionHelper.decodeClass(129
                        - android.os.Process.getGidForName(""), 46 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (char) (18488 - KeyEvent.keyCodeFromString("")));
                byte[] data = encodedData;
                byte fieldKey = (byte) -data[18];
                stateHolder.getField(decryptString(fieldKey, (byte) (fieldKey & 8), (byte) data[6])).set(null, state);
                long now;
                try {
                    char[] timeClassChars = {};
                    int timeClassKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 232;
                    int timeClassLength = 22 - TextUtils.indexOf("", "", 0);
                    int timeClassShift = TextUtils.lastIndexOf("", '0') + 10;
                    Object[] timeClassName = new Object[1];
                    decodeChars(timeClassChars, timeClassKey, true, timeClassLength, timeClassShift, timeClassName);
                    Class<?> timeClass = Class.forName((String) timeClassName[0]);
                    char[] timeMethodChars = {};
                    int timeMethodKey = 236 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int timeMethodLength = TextUtils.indexOf("", "", 0, 0) + 15;
                    int timeMethodShift = 10 - TextUtils.getOffsetAfter("", 0);
                    Object[] timeMethodName = new Object[1];
                    decodeChars(timeMethodChars, timeMethodKey, true, timeMethodLength, timeMethodShift, timeMethodName);
                    // Takes a fresh value from a reflectively named no-argument static method; it
                    // becomes the new stamp.
                    now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                int stampClassKey = ExpandableListView.getPackedPositionGroup(0L) + 130;
                int stampClassLength = 46 - ExpandableListView.getPackedPositionChild(0L);
                long uptimeMillis = SystemClock.uptimeMillis();
                // Writes the stamp to the field checked at the start, so later calls within 2007
                // of it reuse the stored state.
                Class stampHolder = (Class) ReflectionHelper.decodeClass(stampClassKey, stampClassLength,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18487));
                byte[] stampData = encodedData;
                stampHolder.getField(decryptString((byte) -stampData[15], (byte) stampData[30], (byte) stampData[4])).set(null, stamp);
            }
            // The state must have at least two elements, each a non-empty int[]; otherwise a
            // ClassCastException or ArrayIndexOutOfBoundsException leaves through sneakyThrow.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                new MismatchReport(actual, expected, 4);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // The factory itself is returned unchanged on every path that gets this far.
            return (ModelLoaderFactory<Model, Data>) entry.factory;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passing this lets the factory request other loaders from the registry while it builds, which
     * is why callers track inProgress; a null result becomes a NullPointerException.
     */
    private <Model, Data> ModelLoader<Model, Data> buildModelLoader(final Entry<?, ?> entry) {
        final ModelLoader build = entry.factory.build(this);
        if (build == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return build;
    }

    // Decodes a string from shifted characters, optionally rotated and reversed.
    private static void decodeChars(char[] source, int offset, boolean reverse, int length, int rotation, Object[] out) {
        // Works in three stages: shift each character by offset minus a seed-derived value, rotate
        // left by rotation, then optionally reverse. Example with made-up letters: abcde rotated
        // by 2 becomes cdeab, and reversed becomes baedc. The source must hold at least length
        // characters and rotation must not exceed length.
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            cursor.current = source[cursor.index];
            decoded[cursor.index] = (char) (cursor.current + offset);
            // The cast truncates the XOR of seed with the long constant to an int, so seed must
            // already be set by initSeed.
            decoded[cursor.index] -= (int) (seed ^ 0xd9445607386d411aL);
            cursor.index++;
        }
        if (rotation > 0) {
            cursor.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // The first rotation characters move to the tail and the rest shift to the front, read
            // from a copy so the ranges do not overlap.
            System.arraycopy(copy, 0, decoded, length - cursor.shift, cursor.shift);
            System.arraycopy(copy, cursor.shift, decoded, 0, length - cursor.shift);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = decoded[length - cursor.index - 1];
                cursor.index++;
            }
            decoded = reversed;
        }
        out[0] = new String(decoded);
    }

    // Decodes a string from running deltas stored in encodedData.
    private static String decryptString(int index, byte extraLength, int base) {
        // Produces extraLength + 20 bytes; the first is 82 - base, and each later byte adds
        // data[position] + 2 to the previous one, reading from index + 5 onward.
        byte[] data = encodedData;
        int length = extraLength + 20;
        int position = index + 4;
        int value = 82 - base;
        byte[] result = new byte[length];
        int written = -1;
        int last = length - 1;
        if (data == null) {
            value = last + value + 2;
        }
        while (true) {
            position++;
            written++;
            result[written] = (byte) value;
            if (written == last) {
                // The String constructor with a high-byte argument of 0 maps each byte to a
                // character in 0..255, with no charset decoding.
                return new String(result, 0);
            }
            value = value + data[position] + 2;
        }
    }

    static void initSeed() {
        // Runs from the static initializer, before any decodeChars call can read seed.
        seed = 946684319;
    }

    // Decodes a string from running deltas stored in encodedNames.
    private static void decodeName(byte base, int index, int lengthKey, Object[] out) {
        // Reads from index * 15 + 5 and produces 16 - lengthKey * 3 bytes; the first is 106 -
        // base, and each next one subtracts a data byte and adds 2. Example: lengthKey 2 gives 10
        // bytes; a lengthKey above 5 makes the length negative and the array allocation throws.
        int position = index * 15 + 4;
        int length = 16 - lengthKey * 3;
        int value = 106 - base;
        byte[] data = encodedNames;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (data == null) {
            position++;
            value = value - last + 2;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) value;
            int next = written + 1;
            if (written == last) {
                // The result goes back through out[0] rather than a return value, as in
                // decodeChars.
                out[0] = new String(result, 0);
                return;
            }
            byte step = data[position];
            position++;
            value = value - step + 2;
            written = next;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable, checked or not, is
     * rethrown without wrapping; the declared return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // encodedNames and seed are set before the sentinel and empty loader are created, so every
        // decode reads initialized values.
        stringOffset = 111;
        encodedNames = new byte[] {};
        keyOffset = 110;
        initSeed();
        sentinel = new Sentinel();
        emptyLoader = new EmptyModelLoader();
    }

    static final class Sentinel {
    }

    /**
     * Accepts no model, since handles is always false; buildLoadData returns null, which callers
     * that check handles first never reach.
     */
    static final class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public final boolean handles(final Object o) {
            return false;
        }

        @Override
        public final LoadData<Object> buildLoadData(final Object o, final int n, final int n2, final LoadOptions loadOptions) {
            return null;
        }
    }

    /**
     * Keeps the identity equality of Object, so inProgress tracks individual registrations and two
     * entries with the same classes stay distinct.
     */
    public static final class Entry<Model, Data> {
        final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(final Class<Model> modelClass, final Class<Data> dataClass, final ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
