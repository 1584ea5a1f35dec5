package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

/** Stand-in (see {@code Fitness}): a kind of fitness data and its fields. */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count.delta", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("distance.delta", Field.FIELD_DISTANCE);
    /**
     * This is a separate type with its own name here, whereas in Google Fit it is the step count
     * delta type itself.
     */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("aggregate.step_count.delta", Field.FIELD_STEPS);

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field field) {
        this.name = "com.google." + name;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }
}
