/*
 * A work request whose builder sets the input merger to OverwritingInputMerger by class name.
 * create() builds the request from the builder's id, spec and tags.
 */
package app;

import androidx.work.OverwritingInputMerger;

public final class SingleWorkRequest extends BaseWorkRequest {
    SingleWorkRequest(Builder builder) {
        super(builder.id, builder.spec, builder.tags);
    }

    public static final class Builder extends BaseWorkRequest.Builder {
        public Builder(Class cls) {
            super(cls);
            // With this merger, later inputs replace earlier values under the same key.
            spec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        final BaseWorkRequest create() {
            return new SingleWorkRequest(this);
        }

        @Override
        final BaseWorkRequest.Builder self() {
            // Returns this builder so that chained calls keep its type.
            return this;
        }
    }
}
