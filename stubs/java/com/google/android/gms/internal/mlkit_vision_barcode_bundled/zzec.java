/*
 * Stand-in (ML Kit is not served): the base of the bundled protobuf runtime's generated messages, written from the
 * message copies that extend it (their zzg switch gives the operations: 1 read and 2 set the memoized
 * initialized flag, 3 the schema, 4 a new mutable instance, 5 a new builder, 6 the default instance).
 * A message's schema is its info string with its field objects (zzR); every copy here has that string emptied,
 * so a parse (zzJ) checks the wire format and keeps each field it reads as an unknown field.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class zzec<M extends zzec, B extends zzdw> {
    private static final Map<Class<?>, zzec> DEFAULTS = new ConcurrentHashMap<>();

    /** The fields a parse read but the schema does not name, as their wire bytes. */
    zzdb unknown = zzdb.zzb;

    public abstract Object zzg(int method, Object arg, Object extra);

    /** Registers a message class's default instance. */
    protected static void zzS(Class<?> type, zzec defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    /** The schema of a message: its info string and field objects. */
    protected static Object zzR(zzec defaultInstance, String info, Object[] objects) {
        return new Schema(defaultInstance, info, objects);
    }

    protected static zzek zzO() {
        return new RepeatedField(Collections.emptyList(), false);
    }

    protected static zzei zzN() {
        return new IntField(Collections.emptyList(), false);
    }

    protected static zzeh zzL() {
        return new FloatField(Collections.emptyList(), false);
    }

    /** A changeable copy of a repeated field. */
    public static zzek zzP(zzek list) {
        return list instanceof zzei ? new IntField(list, true) : new RepeatedField(list, true);
    }

    public static zzeh zzM(zzeh list) {
        return new FloatField(list, true);
    }

    /** A new builder of this message's type. */
    public final B zzF() {
        return (B) zzg(5, null, null);
    }

    /** Parses bytes into a new message of the default instance's type. */
    protected static zzec zzJ(zzec defaultInstance, byte[] bytes, zzdn registry) throws zzen {
        Schema schema = (Schema) defaultInstance.zzg(3, null, null);
        zzec message = (zzec) defaultInstance.zzg(4, null, null);
        if (!schema.info.isEmpty()) {
            throw new zzen("schema of " + defaultInstance.getClass().getName() + " is not readable");
        }
        WireReader reader = new WireReader(bytes);
        while (!reader.atEnd()) {
            reader.skipField(reader.readTag());
        }
        message.unknown = new zzdb(bytes.clone());
        message.freeze();
        return message;
    }

    /** Makes the message's repeated fields unchangeable (a built message). */
    final void freeze() {
        for (Field field : fields(getClass())) {
            Object value = read(field, this);
            if (value instanceof zzek) {
                ((zzek) value).freeze();
            }
        }
    }

    /** Copies every field of from into to (same message type). */
    static void copy(zzec from, zzec to) {
        for (Field field : fields(from.getClass())) {
            try {
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object read(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.List<Field> fields(Class<?> type) {
        java.util.List<Field> out = new java.util.ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    out.add(field);
                }
            }
        }
        return out;
    }

    static final class Schema {
        final zzec defaultInstance;
        final String info;
        final Object[] objects;

        Schema(zzec defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    /** Walks protobuf wire format: varint, 64-bit, length-delimited, group and 32-bit fields. */
    static final class WireReader {
        private final byte[] bytes;
        private int pos;

        WireReader(byte[] bytes) {
            this.bytes = bytes;
        }

        boolean atEnd() {
            return pos >= bytes.length;
        }

        int readTag() throws zzen {
            int tag = (int) readVarint();
            if ((tag >>> 3) == 0) {
                throw new zzen("field number 0");
            }
            return tag;
        }

        long readVarint() throws zzen {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (atEnd()) {
                    throw new zzen("truncated varint");
                }
                byte b = bytes[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new zzen("malformed varint");
        }

        void skip(long count) throws zzen {
            if (count < 0 || count > bytes.length - pos) {
                throw new zzen("truncated field");
            }
            pos += (int) count;
        }

        /** Skips one field; returns true when the tag ends a group. */
        boolean skipField(int tag) throws zzen {
            switch (tag & 7) {
                case 0:
                    readVarint();
                    return false;
                case 1:
                    skip(8);
                    return false;
                case 2:
                    skip(readVarint());
                    return false;
                case 3:
                    while (true) {
                        if (atEnd()) {
                            throw new zzen("unterminated group");
                        }
                        int inner = readTag();
                        if ((inner & 7) == 4) {
                            if ((inner >>> 3) != (tag >>> 3)) {
                                throw new zzen("mismatched end group");
                            }
                            return false;
                        }
                        skipField(inner);
                    }
                case 4:
                    throw new zzen("end group without start");
                case 5:
                    skip(4);
                    return false;
                default:
                    throw new zzen("invalid wire type " + (tag & 7));
            }
        }
    }
}
