package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/** Stand-in (see {@code Fitness}): what a history read asks for: an aggregate, its buckets, its time range. */
public final class DataReadRequest {
    private final Builder builder;

    private DataReadRequest(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private DataSource source;
        private DataType aggregateType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataSource source, DataType aggregateType) {
            this.source = source;
            this.aggregateType = aggregateType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        /**
         * build() accepts any values here, even an unset or reversed time range, which Google
         * Fit's builder rejects with an exception.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
