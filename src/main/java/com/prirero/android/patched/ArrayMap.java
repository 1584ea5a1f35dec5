package com.prirero.android.patched;

import java.io.Serializable;

import o.BaseArrayMap;

/**
 * Serializable subclass of BaseArrayMap that adds no behavior.
 */
public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Serializable {
    /**
     * A fixed UID keeps serialized forms compatible between builds.
     */
    private static final long serialVersionUID = 3592750314939585933L;
}
