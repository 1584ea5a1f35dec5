package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (see {@code Fitness}): one reading, its source, its type and a value per field. */
public final class DataPoint {
    private final DataSource originalDataSource;
    private final Map<Field, Value> values = new HashMap<>();

    public DataPoint(DataSource originalDataSource) {
        this.originalDataSource = originalDataSource;
    }

    public DataSource getOriginalDataSource() {
        return originalDataSource;
    }

    public DataType getDataType() {
        return originalDataSource.getDataType();
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            value = new Value();
            values.put(field, value);
        }
        return value;
    }
}
