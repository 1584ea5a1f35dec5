/*
 * Stand-in (ML Kit is not served): the one list behind the bundled protobuf runtime's repeated fields (zzek; zzei and
 * zzeh below). Once frozen, every change throws.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

class RepeatedField<E> extends AbstractList<E> implements zzek<E> {
    private final ArrayList<Object> items;
    private boolean modifiable;

    RepeatedField(Collection<?> items, boolean modifiable) {
        this.items = new ArrayList<>(items);
        this.modifiable = modifiable;
    }

    @Override
    public boolean zzc() {
        return modifiable;
    }

    @Override
    public void freeze() {
        modifiable = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int index, E element) {
        check();
        return (E) items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        check();
        items.add(index, element);
        modCount++;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E remove(int index) {
        check();
        modCount++;
        return (E) items.remove(index);
    }

    private void check() {
        if (!modifiable) {
            throw new UnsupportedOperationException("frozen repeated field");
        }
    }
}

/**
 * Boxed Integers are stored, so a null element is kept, where protobuf's int list holds primitives
 * and throws on null.
 */
final class IntField extends RepeatedField<Integer> implements zzei {
    IntField(Collection<?> items, boolean modifiable) {
        super(items, modifiable);
    }
}

final class FloatField extends RepeatedField<Float> implements zzeh {
    FloatField(Collection<?> items, boolean modifiable) {
        super(items, modifiable);
    }

    @Override
    public void zzg(float value) {
        add(value);
    }
}
