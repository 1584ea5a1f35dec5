/*
 * Turns a PrireRoUri into a runnable function object and gives subclasses shared helpers. fromUri
 * picks an enum constant from the URI's scheme and authority. create builds that constant's
 * handler class through its no-argument constructor and stores the URI on it. Subclasses then read
 * the URI in execute, directly or through getParameters, which converts either the parsed params
 * map or the query string with the shared Jackson mapper. addParams edits a request map in place,
 * nesting values one level deeper for runscript requests. toString runs a reflective counter check
 * against static state in resolved classes before it renders the URI.
 */
package com.prirero.android.functions;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.AppLogger;
import common.ClassResolver;
import common.CounterMismatch;
import common.DecoderState;
import o.PrireRoUri;
import androidx.core.util.Pair;

/**
 * Abstract class which represent app functions.
 *
 * Function invocation allows controlling some device features.
 *
 */
public abstract class PrireRoFunction {
    /**
     * Log tag for this class's static helpers and showWarningLog. A subclass may declare its own
     * TAG, as VibrateFunction does, but that hides this field only inside the subclass.
     */
    protected static final String TAG = PrireRoFunction.class.getSimpleName();

    /**
     * All possible function types.
     */
    public enum PrireRoFunctionType implements Serializable {
        /**
         * Each constant pairs the authority string it answers to with the handler class that
         * create instantiates. fromUri compares these strings ignoring case and walks the
         * constants in declaration order, so the first constant with a matching string wins.
         */
        Alert               ("alert",               AlertFunction.class),
        CloseFullScreen     ("closefullscreennav",  CloseFullScreenNavFunction.class),
        CloseLastNav        ("closeLastNav",        CloseLastNavFunction.class),
        Eval                ("eval",                EvalFunction.class),
        FlushReplications   ("flushreplications",   FlushReplicationsFunction.class),
        FlushWebViewsPool   ("flushwebviewspool",   FlushWebViewsPoolFunction.class),
        HttpReq             ("httpreq",             HttpReqFunction.class),
        NativeCall          ("nativecall",          NativeCallFunction.class),
        OpenNav             ("opennav",             OpenNavFunction.class),
        PresentNav          ("presentnav",          PresentNavFunction.class),
        OpenEventsList      ("openeventslist",      OpenEventsListFunction.class),
        OpenAppSettingsFunction ("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri     ("openexternaluri",     OpenExternalUriFunction.class),
        PlaySound           ("playsound",           PlaySoundFunction.class),
        SaveAttach          ("saveattach",          SaveAttachFunction.class),
        ShowNav             ("shownav",             ShowNavFunction.class),
        /**
         * Its empty string sits before UnknownFunction's, so a prirero URI with an empty authority
         * resolves here rather than to UnknownFunction. Non-prirero schemes also land here through
         * the scheme check in fromUri.
         */
        SystemFunction      ("",                    SystemFunction.class),
        Vibrate             ("vibrate",             VibrateFunction.class),
        AddToCalendarFunction   ("nativecalendar",  AddToCalendarFunction.class),
        AddContactFunction  ("nativeaddressbook",   AddContactFunction.class),
        RunScriptFunction   ("runscript",           RunScriptFunction.class),
        OpenDocumentFunction ("opendocument",        OpenDocumentFunction.class),
        SignalFunction      ("signalhandler",       SignalFunction.class),
        StepsFunction       ("steps",               StepsFunction.class),
        PostInAppNotificationFunction ("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation     ("resetnavigation",     ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal       ("shareexternal",       ShareExternalFunction.class),
        Logout              ("logout",              LogoutFunction.class),
        PictureInPicture    ("startPictureInPicturePreview", PictureInPictureFunction.class),

        ActivateEvent        ("activateevent",          ActivateEventFunction.class),
        ShowLoadingIndicator ("showloadingindicator",   ShowLoadingIndicatorFunction.class),

        /**
         * Fallback type for a null URI, a null scheme or an unmatched authority; its handler,
         * EmptyFunction, is also what create returns on failure.
         */
        UnknownFunction     ("",                    EmptyFunction.class);


        /**
         * Authority text matched case-insensitively in fromUri; it is empty for both
         * SystemFunction and UnknownFunction.
         */
        final String stringValue;
        /**
         * Must have a no-argument constructor that create can reach, since create builds it by
         * reflection.
         */
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType( final String stringValue, final Class <? extends PrireRoFunction> handlerClass ) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        /**
         * A null URI or null scheme gives UnknownFunction, and any scheme other than prirero gives
         * SystemFunction. Only prirero URIs are matched by authority, with case ignored on both
         * scheme and authority, so PRIRERO with authority OpenNav still resolves to OpenNav.
         */
        protected static PrireRoFunctionType fromUri(final PrireRoUri uri) {
            if (uri == null || uri.scheme == null) return UnknownFunction;

            if (!uri.scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            // A null authority matches no constant, because equalsIgnoreCase(null) is false, and
            // so ends at UnknownFunction.
            final String uriPath = uri.authority;
            for (final PrireRoFunctionType e : values()) {
                if (e.getStringValue().equalsIgnoreCase(uriPath)) {
                    return e;
                }
            }
            return UnknownFunction;
        }

        public final String getStringValue() {
            return stringValue;
        }
    }

    /**
     * Main method to create a function class from the given url.
     *
     * @return created function object.
     */
    public static PrireRoFunction create(final PrireRoUri eventUri) {
        // Any failure, from type lookup through reflective construction, is logged and replaced by
        // a fresh EmptyFunction, so create never returns null.
        try {
            final PrireRoFunctionType functionType = PrireRoFunctionType.fromUri(eventUri);
            // Class.newInstance calls the no-argument constructor and passes on any exception it
            // throws, which the catch below also handles.
            final PrireRoFunction function = functionType.handlerClass.newInstance();
            // The URI is stored only on the built instance; the fallback EmptyFunction below gets
            // no URI, so its getUri returns null.
            function.setUri(eventUri);
            return function;
        } catch (Exception ex) {
            AppLogger.logError(TAG, "Unable to instantiate class from the uri: "+eventUri);
        }

        return new EmptyFunction();
    }

    /**
     * Byte table read by decodeName, starting at a computed index; toString also takes its seeds
     * from element 6.
     */
    public static final byte[] encodedData;
    /**
     * Set once in the static initializer.
     */
    public static final int dataSeed;

    /**
     * This field and the four below are keys and tables for decodeInto; they are set by
     * initializeDecoder, except cipherShorts, which nothing here assigns.
     */
    private static int offsetA;
    private static int keyB;
    private static byte[] cipherBytes;
    private static short[] cipherShorts;
    private static int offsetC;

    /**
     * Wraps the single pair in a one-element list, so it follows every rule of addParams.
     */
    public static Map<String, Object> addParam(Map<String, Object> params, Pair<String,Object> pair)
    {
        return addParams(params, Collections.singletonList(pair) );
    }

    /** This method adds parameters to the request */
    public static Map<String, Object> addParams(Map<String, Object> map, List<Pair<String,Object>> pairs)
    {
        // A null map comes back as null, and a null or empty pair list leaves the map unchanged.
        if ( map == null || pairs == null || pairs.isEmpty() ) return map;

        final boolean isRunScriptRequest;
        // The method value is cast to String, so a non-String value throws ClassCastException. For
        // example, method "runScript" sends the pairs into map.params.params, and any other method
        // sends them into map.params.
        if ( map.get("method") != null && ((String) map.get("method")).equalsIgnoreCase("runscript") )
        {
            // Both nesting levels are created when absent so the loop below can write without null
            // checks.
            isRunScriptRequest = true;

            if (map.get("params") == null) {
                map.put("params", new HashMap<String, Object>());
            }
            if (map.get("params") != null) {
                // An existing params value must be a HashMap, not just any Map, or this cast
                // throws ClassCastException; the same holds for the inner params and for the casts
                // in the loop.
                final HashMap<String, Object> currentParams = (HashMap<String, Object>) map.get("params");
                if ((HashMap<String, Object>) currentParams.get("params") == null) {
                    currentParams.put("params", new HashMap<String, Object>());
                }
            }
        } else
            {
                isRunScriptRequest = false;

                if ( map.get("params") == null ) {
                    map.put("params", new HashMap<String, Object>());
                }
            }

        // Pairs are written in list order, so a later pair overwrites an earlier one with the same
        // key, and any key already in the map.
        for ( Pair<String,Object> keyValuePair : pairs )
        {
            if ( isRunScriptRequest ) {
                ((HashMap<String,Object>)((HashMap<String,Object>) map.get("params")).get("params"))
                        .put( keyValuePair.first, keyValuePair.second );
            } else {
                ((HashMap<String,Object>) map.get("params"))
                        .put( keyValuePair.first, keyValuePair.second );
            }
        }

        // Returns the same map instance it was given, now changed in place.
        return map;
    }


    /**
     * Sets the keys decodeInto unmasks before use; the static initializer calls it, so they are
     * ready before the first decode.
     */
    static void initializeDecoder(){
        offsetC = 248384294;
        offsetA = -1822827821;
        cipherBytes = new byte[]{};
        keyB = -758200453;
    }

    static {
        // Runs once at class load, before create or any static helper can use these tables.
        encodedData = new byte[]{};
        dataSeed = 86;
        initializeDecoder();
    }

    /** Builds a name from the encoded data table. */
    private static String decodeName(short lengthSeed, short indexSeed, short valueSeed) {
        // The three seeds are scaled and offset into a start value, an output length and a table
        // index; for example, seeds 1, 1 and 1 give value 119, length 20 and index 23.
        int value = valueSeed * 46 + 73;
        int length = lengthSeed * 15 + 5;
        int index = indexSeed * 19 + 4;
        byte[] data = encodedData;
        byte[] out = new byte[length];
        decode: {
            int delta;
            int position;
            int end;
            int current;
            // Without a table the first byte is taken from length itself and the step from index;
            // with a table the first byte is the start value and steps come from the table.
            if (data == null) {
                delta = index;
                position = 0;
                end = length;
                current = length;
            } else {
                position = 1;
                out[0] = (byte) value;
                if (position == length) {
                    break decode;
                }
                delta = data[index];
                end = length;
                current = value;
            }
            while (true) {
                index++;
                int slot = position;
                // Each output byte is the previous byte minus the table entry read one position
                // further on, so out[k] is out[k-1] minus data[index+k-1].
                current += -delta;
                position = slot + 1;
                out[slot] = (byte) current;
                if (position == end) {
                    break;
                }
                delta = data[index];
            }
        }
        // This String constructor takes each byte as a char's low eight bits with a zero high
        // byte, so bytes map one-to-one onto characters.
        return new String(out, 0);
    }

    /** Decodes a string from the cipher tables and stores it in out[0]. */
    private static void decodeInto(int start, int lengthOffset, int charOffset, short shift, byte mask, Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // Keys are unmasked by XOR with one 64-bit constant cut to int; an unmasked length of -1
        // means the real length is read from the table at start.
        int length = lengthOffset + (int) (keyB ^ 0x4a8a5a66d2cec769L);
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] copy = new byte[size];
                for (int k = 0; k < size; k++) {
                    copy[k] = (byte) (int) (bytes[k] ^ 0x4a8a5a66d2cec769L);
                }
                bytes = copy;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (cipherBytes[start + (int) (offsetC ^ 0x4a8a5a66d2cec769L)]
                        ^ 0x4a8a5a66d2cec769L) + (int) (keyB ^ 0x4a8a5a66d2cec769L));
            } else {
                length = (short) ((short) (int) (cipherShorts[start + (int) (offsetC ^ 0x4a8a5a66d2cec769L)]
                        ^ 0x4a8a5a66d2cec769L) + (int) (keyB ^ 0x4a8a5a66d2cec769L));
            }
        }
        if (length > 0) {
            // Table reads then run backwards from this index, one entry for each character after
            // the first.
            state.index = start + length - 2 + (int) (offsetC ^ 0x4a8a5a66d2cec769L) + fromTable;
            state.current = (char) (charOffset + (int) (offsetA ^ 0x4a8a5a66d2cec769L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] copy = new byte[size];
                for (int k = 0; k < size; k++) {
                    copy[k] = (byte) (int) (bytes[k] ^ 0x4a8a5a66d2cec769L);
                }
                bytes = copy;
            }
            // Reads come from cipherBytes when it exists and from cipherShorts otherwise.
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            while (state.count < length) {
                if (useBytes != 0) {
                    byte next = (byte) (int) (cipherBytes[state.index--] ^ 0x4a8a5a66d2cec769L);
                    // Each character is the previous one plus ((entry + shift) ^ mask); for
                    // example, previous 'a' (97), entry 3, shift 0 and mask 0 give 'd' (100).
                    state.current = (char) (state.previous + ((byte) (next + shift) ^ mask));
                } else {
                    short next = (short) (int) (cipherShorts[state.index--] ^ 0x4a8a5a66d2cec769L);
                    state.current = (char) (state.previous + ((short) (next + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // The result is delivered through out[0]; when the length is zero or negative it is an
        // empty string.
        out[0] = builder.toString();
    }

    public <T> T getParameters(final Class<T> tClass) {
        // Without a URI, or with neither params nor query, this returns null.
        if (mUri != null && (mUri.params != null || mUri.query != null)) {
            try {
                final ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                // map can be loaded from browser without conversion to simple string
                if (mUri.params != null) {
                    // The already-parsed map takes precedence over the query string; no URL
                    // decoding is applied to it.
                    return mapper.convertValue(mUri.params,tClass);
                }

                // The query is URL-decoded as UTF-8 and then parsed as JSON into tClass.
                return mapper.readValue(URLDecoder.decode(mUri.query.replaceAll("","%25"), "UTF-8"), tClass);
            }
            catch (Exception ex) {
                // On any conversion or parse failure this logs a warning and returns a
                // default-constructed tClass, or null when tClass cannot be built that way.
                showWarningLog("Failed to parse: " + mUri.query + ex.getMessage());
                try {
                    return tClass.newInstance();
                } catch (InstantiationException | IllegalAccessException ex1) {
                    return null;
                }
            }
        }

        return null;
    }


    public Map<String,Object> getParameters()
    {
        // Returns the URI's own map object, so a caller that changes it changes the URI's
        // parameters too.
        if ( mUri != null && mUri.params != null )
        {
            return mUri.params;
        }

        // Otherwise the query string is parsed into a map, with the same null and default rules as
        // the typed overload.
        return getParameters(Map.class);
    }

    /**
     * Each subclass performs its action against the given fragment, reading its input from mUri.
     */
    public abstract void execute(final Fragment fragment);

    /**
     * Set by create right after construction; it stays null on the fallback EmptyFunction.
     */
    protected PrireRoUri mUri;
    protected void setUri(final PrireRoUri uri) {mUri = uri;}
    public PrireRoUri getUri() {return mUri;}

    public boolean isBeforeStartFunctionWithoutUi()  {
        // OpenNav and Alert functions are always excluded; all others follow the URI's beforeStart
        // flag, and are false when there is no URI.
        if (this instanceof OpenNavFunction || this instanceof AlertFunction) {
            return false;
        }

        return mUri != null && mUri.beforeStart;
    }

    @Override
    public String toString() {
        try {
            // Loads or refreshes the stored counters and compares them before building the text.
            Object[] counters;
            // The refresh block breaks out to rebuild the counters when the stored value is -1 or
            // out of date. Otherwise it reads the stored counter array and leaves through the
            // resolved label, skipping the rebuild.
            resolved: {
                refresh: {
                    try {
                        Class holder = (Class) ClassResolver.resolve(103 - View.combineMeasuredStates(0, 0),
                                (ViewConfiguration.getTouchSlop() >> 8) + 3, (char) Color.blue(0));
                        byte seed = encodedData[6];
                        byte seedBelow = (byte) (seed - 1);
                        long storedValue = holder.getField(decodeName(seed, seedBelow, seedBelow)).getLong(null);
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        // The stored value counts as current while now is at most 2016 past it;
                        // for example, a stored 1000 and a current 4000 give a limit of 3016,
                        // which is lower than 4000, so the counters are rebuilt.
                        long limit = storedValue + 2016L;
                        int classStart = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 603927473;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int classLength = -19 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        float minVolume = AudioTrack.getMinVolume();
                        int classChar = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1100422489;
                        short classShift = (short) Color.argb(0, 0, 0, 0);
                        byte classMask = (byte) View.resolveSize(0, 0);
                        Object[] className = new Object[1];
                        decodeInto(classStart, classLength, classChar, classShift, classMask, className);
                        Class<?> decodedClass = Class.forName((String) className[0]);
                        int methodStart = View.MeasureSpec.getMode(0) + 603927495;
                        int methodLength = View.MeasureSpec.getSize(0) - 19;
                        int methodChar = Gravity.getAbsoluteGravity(0, 0) - 1100422485;
                        short methodShift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
                        byte methodMask = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] methodName = new Object[1];
                        decodeInto(methodStart, methodLength, methodChar, methodShift, methodMask, methodName);
                        if (limit < ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in this check becomes an unchecked
                        // RuntimeException without a cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(103 - (ViewConfiguration.getTapTimeout() >> 16),
                            3 - View.MeasureSpec.getSize(0), (char) Gravity.getAbsoluteGravity(0, 0));
                    byte[] data = encodedData;
                    byte seedBelow = (byte) (data[6] - 1);
                    byte seed = data[6];
                    // Cached path: reuses the two-slot array already kept in the holder class's
                    // static field.
                    counters = (Object[]) holder.getField(decodeName(seedBelow, seed, seed)).get(null);
                    break resolved;
                }
                Object instance;
                try {
                    instance = ((Class) ClassResolver.resolve(208 - TextUtils.lastIndexOf("", '0', 0),
                            (android.os.Process.myPid() >> 22) + 31,
                            (char) (15543 - ExpandableListView.getPackedPositionChild(0L))))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Rethrows the wrapped cause when there is one, so the exception thrown by the
                    // constructor surfaces rather than its reflection wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int counterValue;
                try {
                    Object[] arguments = {instance};
                    long uptime = SystemClock.uptimeMillis();
                    int ownerStart = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 102;
                    int ownerLength = 3 - Color.red(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class owner = (Class) ClassResolver.resolve(ownerStart, ownerLength,
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                    byte seed = encodedData[6];
                    byte seedBelow = (byte) (seed - 1);
                    counterValue = (Integer) owner.getMethod(decodeName(seed, seedBelow, seedBelow),
                            (Class) ClassResolver.resolve(106 - (android.os.Process.myPid() >> 22),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24,
                            (char) View.combineMeasuredStates(0, 0))).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 starts at 0 and slot 1 takes the fetched value; later calls read this
                // array until the stored value is -1 or out of date again.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = counterValue;
                Class holder = (Class) ClassResolver.resolve(Color.blue(0) + 103,
                        3 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte[] data = encodedData;
                byte holderSeedBelow = (byte) (data[6] - 1);
                byte holderSeed = data[6];
                // The new array is published to the static field before the timestamp below is
                // updated.
                holder.getField(decodeName(holderSeedBelow, holderSeed, holderSeed)).set(null, counters);
                long currentValue;
                try {
                    int classStart = 603927473 - Color.argb(0, 0, 0, 0);
                    int classLength = -19 - View.MeasureSpec.getMode(0);
                    int classChar = -1100422489 - ExpandableListView.getPackedPositionType(0L);
                    short classShift = (short) Drawable.resolveOpacity(0, 0);
                    byte classMask = (byte) (AndroidCharacter.getMirror('0') - 48);
                    Object[] className = new Object[1];
                    decodeInto(classStart, classLength, classChar, classShift, classMask, className);
                    Class<?> decodedClass = Class.forName((String) className[0]);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int methodStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 603927494;
                    int methodLength = -19 - (android.os.Process.myTid() >> 22);
                    int methodChar = -1100422485 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    short methodShift = (short) Color.argb(0, 0, 0, 0);
                    byte methodMask = (byte) KeyEvent.normalizeMetaState(0);
                    Object[] methodName = new Object[1];
                    decodeInto(methodStart, methodLength, methodChar, methodShift, methodMask, methodName);
                    currentValue = ((Long) decodedClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class target = (Class) ClassResolver.resolve(102 - (byte) KeyEvent.getModifierMetaStateMask(),
                        3 - KeyEvent.normalizeMetaState(0), (char) (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte targetSeed = encodedData[6];
                byte targetSeedBelow = (byte) (targetSeed - 1);
                // Records the current value so that the next 2016 window is measured from now.
                target.getField(decodeName(targetSeed, targetSeedBelow, targetSeedBelow)).set(null, boxedValue);
            }
            // Slot 1 holds the expected count and slot 0 the actual one; right after a rebuild
            // they are the fetched value and 0.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                new CounterMismatch(actual, expected, 4096);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }

            // Renders as PrireRoFunction{mUri=...}, using the URI's own toString and the base
            // class name whatever the subclass.
            return "PrireRoFunction{" +
                    "mUri=" + mUri +
                    '}';
        } catch (Throwable thrown) {
            // toString cannot declare checked exceptions, so sneakyThrow passes any throwable out
            // unchanged; the throw keyword only satisfies the compiler, because sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    public void showWarningLog(String text) {
        // TAG resolves statically to PrireRoFunction's field, so subclasses that declare their own
        // TAG still log warnings here under the base tag.
        AppLogger.logWarning(TAG, text);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown without being wrapped.
        throw (T) thrown;
    }
}
