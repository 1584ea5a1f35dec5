package com.google.android.gms.fitness.data;

/** Stand-in (see {@code Fitness}): the value of one field of a data point. */
public final class Value {
    private int intValue;

    public int asInt() {
        return intValue;
    }
}
