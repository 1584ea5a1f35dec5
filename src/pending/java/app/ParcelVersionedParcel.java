/*
 * Reads and writes VersionedParcel fields over an Android Parcel as a run of headers, each an int
 * size then an int field id, followed by the field's data. Writers call setOutputField per field,
 * and closeField back-patches the size; readers call readField, which skips whole fields by their
 * sizes. Sub-parcels share the same Parcel but bound their reads by a narrower end position.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {

    private final Parcel parcel;
    private final int startPosition;
    private final int endPosition;
    private final String indent;

    private final SparseIntArray positions;
    private int lastFieldId;
    private int currentFieldId;
    private int currentPosition;

    private ParcelVersionedParcel(Parcel parcel, int start, int end, String indent, CacheMap<String,
            Method> readCache, CacheMap<String, Method> writeCache, CacheMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        positions = new SparseIntArray();
        // -1 means no field is open, so closeField does nothing until setOutputField runs.
        lastFieldId = -1;
        currentFieldId = -1;
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        currentPosition = startPosition;
        this.indent = indent;
    }

    public ParcelVersionedParcel(Parcel parcel) {
        // Reading starts at the parcel's current position and may run up to its full data size.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<String, Method>(),
                new CacheMap<String, Method>(), new CacheMap<String, Class>());
    }

    // Walks the (size, field id) headers from the current position until the requested field is reached.
    @Override
    public boolean readField(int fieldId) {
        while (currentPosition < endPosition) {
            if (currentFieldId == fieldId) {
                return true;
            }
            // Ids compare as decimal strings: current 5 vs wanted 3 returns false, but current 10
            // vs wanted 9 keeps scanning since "10" sorts before "9".
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            parcel.setDataPosition(currentPosition);
            int size = parcel.readInt();
            currentFieldId = parcel.readInt();
            // The size covers the 8 header bytes too, so this lands on the next header while the
            // parcel sits at this field's data.
            currentPosition += size;
        }
        return currentFieldId == fieldId;
    }

    // Writes a placeholder size followed by the field id; the size is filled in by closeField().
    @Override
    public void setOutputField(int fieldId) {
        // Patches the previous field's size before its header position is left behind.
        closeField();
        lastFieldId = fieldId;
        positions.put(lastFieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        if (lastFieldId >= 0) {
            // Example: header at 100, data ending at 112 writes 12 at 100, then restores position
            // 112.
            int lastPosition = positions.get(lastFieldId);
            int position = parcel.dataPosition();
            parcel.setDataPosition(lastPosition);
            parcel.writeInt(position - lastPosition);
            parcel.setDataPosition(position);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        Parcel p = parcel;
        int start = parcel.dataPosition();
        int end = currentPosition;
        // If no field has been read yet, the child may read to this parcel's end.
        if (end == startPosition) {
            end = endPosition;
        }
        // Each nesting level adds two spaces of indent.
        return new ParcelVersionedParcel(p, start, end, indent + "  ", IconCompatParcelizer, write, read);
    }

    @Override
    public void writeByteArray(byte[] b) {
        // Null is written as length -1; Parcel.writeByteArray then adds its own length, which
        // Parcel.readByteArray consumes when reading.
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeCharSequence(CharSequence s) {
        TextUtils.writeToParcel(s, parcel, 0);
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public byte[] readByteArray() {
        int size = parcel.readInt();
        if (size >= 0) {
            byte[] b = new byte[size];
            parcel.readByteArray(b);
            return b;
        } else {
            return null;
        }
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true, matching the 1/0 writeBoolean writes.
        return parcel.readInt() != 0;
    }
}
