/*
 * Wraps one non-null PendingIntent as a parcelable result that hashes and compares by that intent
 * alone, and writes it as field 1 of a safe-parcel object. Before writing, writeToParcel reads a
 * cached Object array and a long stamp from static fields of a class returned by
 * WorkDatabase_Impl.AudioAttributesCompatParcelizer. It refreshes both through a reflective call
 * when the stamp is -1 or the value of a reflectively invoked method has passed the stamp plus
 * 1880. The first int of each of the array's two int[] slots must match, or writing stops with an
 * exception. Member and class names used by reflection come from $$c and IconCompatParcelizer,
 * which read the static tables the initializer sets.
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

import o.WorkDatabase_Impl;
import o.WorkInfo$State;

public class SavePasswordResult extends AbstractSafeParcelable {
    /**
     * Key values kept XORed with the long constant used throughout IconCompatParcelizer, which
     * XORs them back before use; the initializer sets them.
     */
    private static int AudioAttributesCompatParcelizer;
    private static int IconCompatParcelizer;
    private static short[] RemoteActionCompatParcelizer;
    private static int read;
    private static byte[] write;
    /**
     * writeToParcel and $$c read this array by position, for example indices 13, 14 and 46.
     */
    public static final byte[] $$a = {};
    /**
     * Masked to build $$c arguments: 63 & 0xe9 gives 41, minus 4 gives 37, and 37 | 0xa gives 47;
     * 63 & 0xf1 gives 49.
     */
    public static final int $$b;
    public static final Parcelable.Creator<SavePasswordResult> CREATOR;
    private final PendingIntent zzbc;

    static {
        $$b = 63;
        // Must come first, because every later decode reads the tables and keys this call sets.
        RemoteActionCompatParcelizer();
        CREATOR = new zzk();
    }

    public SavePasswordResult(PendingIntent pendingIntent) {
        super();
        // checkNotNull throws on null and returns its argument, so zzbc is never null.
        pendingIntent = Preconditions.checkNotNull(pendingIntent);
        this.zzbc = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return this.zzbc;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.zzbc);
    }

    @Override
    public boolean equals(Object object) {
        if(!(object instanceof SavePasswordResult)) {
            return false;
        }
        // Equality rests only on the wrapped intent, matching hashCode.
        return Objects.equal(this.zzbc, ((SavePasswordResult)object).zzbc);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any Throwable from the check or the write ends up at the outer catch and is rethrown as
        // is.
        try {
            // Verifies the shared state before the parcel is written.
            Object[] cached;
            // Leaving refresh with break goes to the refresh path; break resolved skips it and
            // goes straight to the check with the cached array.
            resolved: {
                refresh: {
                    try {
                        // Color.argb(0,0,0,0) is 0 and indexOf of '0' in an empty string is -1, so
                        // the arguments are 130, 47 and (char) 18488.
                        Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130 - Color.argb(0, 0, 0, 0), 46 - TextUtils.indexOf("", '0', 0), (char) (18488 - Color.red(0)));
                        byte index = $$a[13];
                        long stamp = holder.getField($$c(index, index, $$a[46])).getLong(null);
                        // A stamp of -1 means none is stored yet, so the cache is rebuilt.
                        if(stamp == -1L) {
                            break refresh;
                        }
                        // The cached array counts as fresh only while the reflective value stays
                        // at or below stamp + 1880.
                        long limit = stamp + 1880L;
                        int start = -891696933 - TextUtils.indexOf("", "", 0, 0);
                        int offset = Drawable.resolveOpacity(0, 0) + 2;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int base = -37348815 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        short shift = (short) (-116 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte base2 = (byte) (android.os.Process.myPid() >> 22);
                        Object[] className = new Object[1];
                        // Fills className[0] with a class name decoded from the key tables; the
                        // platform calls above only shape the numeric arguments.
                        IconCompatParcelizer(start, offset, base, shift, base2, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodStart = -891696912 - View.getDefaultSize(0, 0);
                        int methodOffset = -5 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int methodBase = -37348813 - ImageFormat.getBitsPerPixel(0);
                        short methodShift = (short) (ExpandableListView.getPackedPositionGroup(0L) + 64);
                        byte methodBase2 = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        Object[] methodName = new Object[1];
                        IconCompatParcelizer(methodStart, methodOffset, methodBase, methodShift, methodBase2, methodName);
                        // Past the window, control goes to the refresh path.
                        if(limit < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    }
                    catch(Exception e) {
                        // Reflection failures are replaced by a bare RuntimeException that carries
                        // no cause.
                        throw new RuntimeException();
                    }
                    int first = android.os.Process.getGidForName("") + 131;
                    float minVolume = AudioTrack.getMinVolume();
                    Class holder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(first, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47, (char) (ImageFormat.getBitsPerPixel(0) + 18489));
                    byte nameLength = (byte) ($$b & 0xe9);
                    byte nameSeed = (byte) (nameLength - 4);
                    // Fresh path: reuse the array already stored in the static field.
                    cached = (Object[]) holder.getField($$c(nameLength, nameSeed, (byte) (nameSeed | 0xa))).get(null);
                    break resolved;
                }
                try {
                    Object[] args = {flags};
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    // Refresh path: calls a static method with writeToParcel's flags as its single
                    // int argument and takes the returned array as the new cache.
                    cached = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 131, (ViewConfiguration.getJumpTapTimeout() >> 16) + 47, (char) (View.resolveSize(0, 0) + 18488))).getMethod($$c((byte) -$$a[14], (byte) ($$b & 0xf1), $$a[13]), int.class).invoke(null, args);
                }
                catch(Throwable e) {
                    // Reflective invoke wraps errors, so the cause is rethrown when present to
                    // surface the method's own exception.
                    Throwable cause = e.getCause();
                    if(cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int first = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 130;
                int second = (ViewConfiguration.getPressedStateDuration() >> 16) + 47;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class stateHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(first, second, (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 18488));
                byte nameLength = (byte) ($$b & 0xe9);
                byte nameSeed = (byte) (nameLength - 4);
                // Storing the new array lets later calls inside the window skip the reflective
                // call.
                stateHolder.getField($$c(nameLength, nameSeed, (byte) (nameSeed | 0xa))).set(null, cached);
                long current;
                try {
                    int start = -891696933 - TextUtils.indexOf("", "", 0);
                    int offset = AndroidCharacter.getMirror('0') - 46;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int base = -37348816 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    short shift = (short) (AndroidCharacter.getMirror('0') - 164);
                    byte base2 = (byte) TextUtils.getOffsetAfter("", 0);
                    Object[] className = new Object[1];
                    IconCompatParcelizer(start, offset, base, shift, base2, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    int methodStart = -908474128 - Color.rgb(0, 0, 0);
                    int methodOffset = ExpandableListView.getPackedPositionChild(0L) - 4;
                    double methodDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int methodBase = (methodDegrees > 0.0 ? 1 : methodDegrees == 0.0 ? 0 : -1) - 37348812;
                    float length = PointF.length(0.0F, 0.0F);
                    short methodShift = (short) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 64);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    byte methodBase2 = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                    Object[] methodName = new Object[1];
                    IconCompatParcelizer(methodStart, methodOffset, methodBase, methodShift, methodBase2, methodName);
                    // Reads the reflective value again so the stamp below reflects the moment of
                    // this refresh.
                    current = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                }
                catch(Exception e) {
                    throw new RuntimeException();
                }
                int stampFirst = 130 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int stampSecond = ImageFormat.getBitsPerPixel(0) + 48;
                double stampDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class stampHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(stampFirst, stampSecond, (char) (18488 - (stampDegrees > 0.0 ? 1 : stampDegrees == 0.0 ? 0 : -1)));
                byte[] source = $$a;
                byte index = source[13];
                // Saving the new stamp opens a new 1880 window for later writes.
                stampHolder.getField($$c(index, index, source[46])).set(null, current);
            }
            // cached[1] and cached[0] must each be an int[] with at least one element, or a cast
            // or index exception reaches the outer catch.
            int expected = ((int[]) cached[1])[0];
            int actual = ((int[]) cached[0])[0];
            if(actual != expected) {
                // cached[2] must be a String, or the cast throws before the RuntimeException
                // below.
                new ArrayList<>().add((String) cached[2]);
                // The message carries the mismatching value from slot 0.
                throw new RuntimeException(String.valueOf(actual));
            }
            // The header position from beginObjectHeader must go to finishObjectHeader so the
            // object's length is patched in after its fields.
            int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
            // Field id 1 holds the intent; false means no null marker is written, and the intent
            // is never null here.
            SafeParcelWriter.writeParcelable(parcel, 1, this.getPendingIntent(), flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
        }
        catch(Throwable thrown) {
            // rethrow$ lets checked throwables leave a method that declares none.
            throw rethrow$(thrown);
        }
    }

    // Decodes a string from the key tables into res[0].
    private static void IconCompatParcelizer(int start, int offset, int base, short shift, byte base2, Object[] res) {
        WorkInfo$State state = new WorkInfo$State();
        StringBuilder stringBuilder = new StringBuilder();
        // The length starts as offset plus the unmasked key; a result of -1 means it is instead
        // read from the table at start plus the other key.
        int count = offset + (int) (IconCompatParcelizer ^ 0x4a8a5a66d2cec769L);
        int skip;
        if(count == -1) {
            skip = 1;
        }
        else {
            skip = 0;
        }
        // When skip is 1, the first table element held the length, so the read start later moves
        // one place further.
        if(skip != 0) {
            byte[] decoded = SavePasswordResult.write;
            if(decoded != null) {
                int length = decoded.length;
                byte[] copy = new byte[length];
                for(int index = 0; index < length; index++) {
                    copy[index] = (byte) (decoded[index] ^ 0x4a8a5a66d2cec769L);
                }
                decoded = copy;
            }
            if(decoded != null) {
                // With a byte table present, the length comes from it; otherwise the short table
                // supplies it.
                count = (byte) ((byte) (SavePasswordResult.write[start + (int) (AudioAttributesCompatParcelizer ^ 0x4a8a5a66d2cec769L)] ^ 0x4a8a5a66d2cec769L) + (int) (IconCompatParcelizer ^ 0x4a8a5a66d2cec769L));
            }
            else {
                count = (short) ((short) (RemoteActionCompatParcelizer[start + (int) (AudioAttributesCompatParcelizer ^ 0x4a8a5a66d2cec769L)] ^ 0x4a8a5a66d2cec769L) + (int) (IconCompatParcelizer ^ 0x4a8a5a66d2cec769L));
            }
        }
        if(count > 0) {
            // The table is read backwards, from start + count - 2 + key + skip down toward start.
            state.read = start + count - 2 + (int) (AudioAttributesCompatParcelizer ^ 0x4a8a5a66d2cec769L) + skip;
            // The first character comes straight from base plus the unmasked read key, not from
            // the table.
            state.RemoteActionCompatParcelizer = (char) (base + (int) (read ^ 0x4a8a5a66d2cec769L));
            stringBuilder.append(state.RemoteActionCompatParcelizer);
            state.write = state.RemoteActionCompatParcelizer;
            byte[] decoded = SavePasswordResult.write;
            if(decoded != null) {
                int length = decoded.length;
                byte[] copy = new byte[length];
                for(int index = 0; index < length; index++) {
                    copy[index] = (byte) (decoded[index] ^ 0x4a8a5a66d2cec769L);
                }
                decoded = copy;
            }
            boolean hasBytes = decoded != null;
            state.AudioAttributesCompatParcelizer = 1;
            // Each later character is the previous one plus ((element + shift) ^ base2), a running
            // sum over count characters in total.
            while(state.AudioAttributesCompatParcelizer < count) {
                if(hasBytes) {
                    byte value = (byte) (SavePasswordResult.write[state.read--] ^ 0x4a8a5a66d2cec769L);
                    state.RemoteActionCompatParcelizer = (char) (state.write + ((byte) (value + shift) ^ base2));
                }
                else {
                    short value = (short) (RemoteActionCompatParcelizer[state.read--] ^ 0x4a8a5a66d2cec769L);
                    state.RemoteActionCompatParcelizer = (char) (state.write + ((short) (value + shift) ^ base2));
                }

                stringBuilder.append(state.RemoteActionCompatParcelizer);
                state.write = state.RemoteActionCompatParcelizer;
                ++state.AudioAttributesCompatParcelizer;
            }
        }

        // A count of zero or less leaves res[0] an empty string.
        res[0] = stringBuilder.toString();
    }

    // Builds a name from the bytes of $$a.
    private static String $$c(short count, short seed, short start) {
        // Output has count + 4 bytes; with count 41 that is 45 bytes.
        byte[] source = SavePasswordResult.$$a;
        // The first byte is 114 - seed; each later byte is the previous one minus the table byte
        // minus 14.
        int value = 114 - seed;
        // Reading starts at index 51 - start and moves forward one place per output byte after the
        // first.
        int position = 51 - start;
        int size = count + 4;
        byte[] out = new byte[size];
        int delta = size - 1;
        build: {
            int next;
            int last;
            if(source == null) {
                next = 0;
                last = delta;
            }
            else {
                int index = 0;
                out[index] = (byte) value;
                next = index + 1;
                if(index == delta) {
                    break build;
                }
                byte current = source[position];
                last = delta;
                // From here delta holds the table byte for the next step, while last keeps the
                // final output index that ends the loop.
                delta = current;
            }
            while(true) {
                position++;
                int index = next;
                value = value + -delta - 14;
                out[index] = (byte) value;
                next = index + 1;
                if(index == last) {
                    break;
                }
                delta = source[position];
            }
        }

        // With hibyte 0, each byte becomes a char from 0 to 255.
        return new String(out, 0);
    }

    static void RemoteActionCompatParcelizer() {
        // Stores the masked key values that IconCompatParcelizer unmasks by XOR; this must run
        // before any decode.
        SavePasswordResult.AudioAttributesCompatParcelizer = -404164532;
        SavePasswordResult.read = -789110440;
        SavePasswordResult.write = new byte[]{};
        SavePasswordResult.IconCompatParcelizer = -758200451;
    }

    /**
     * The unchecked cast to T is erased, so thrown leaves unchanged; the RuntimeException return
     * type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
