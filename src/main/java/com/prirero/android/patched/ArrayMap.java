package com.prirero.android.patched;

import java.io.Serializable;

/**
 * Serializable subclass of androidx.collection.ArrayMap that adds no behavior.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Serializable {
    /**
     * A fixed UID keeps serialized forms compatible between builds.
     */
    private static final long serialVersionUID = 3592750314939585933L;
}
