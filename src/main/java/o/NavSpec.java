/*
 * An immutable navigation spec made of three point lists and a timeout. A Builder starts each list
 * with the same required point and sets the timeout to 5000 ms. NavSpec takes the builder's
 * timeout and exposes each list read-only.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NavSpec {
    public final List<NavPoint> primaryItems;
    public final List<NavPoint> secondaryItems;
    public final List<NavPoint> tertiaryItems;
    public final long timeoutMs;

    public static final class Builder {
        final List<NavPoint> primaryItems;
        final List<NavPoint> secondaryItems;
        final List<NavPoint> tertiaryItems;
        long timeoutMs;

        private Builder(NavPoint point, int flags) {
            this.primaryItems = new ArrayList<>();
            this.secondaryItems = new ArrayList<>();
            this.tertiaryItems = new ArrayList<>();
            this.timeoutMs = 5000L;

            // A null point is rejected before anything is added, so every built list holds at
            // least one point.
            if (!(point != null)) {
                throw new IllegalArgumentException("Point cannot be null.");
            }

            this.primaryItems.add(point);
            this.secondaryItems.add(point);
            this.tertiaryItems.add(point);
        }

        /**
         * This is the only public way in, and the flag value passed along is not stored anywhere.
         */
        public Builder(NavPoint point) {
            this(point, 7);
        }
    }

    public NavSpec(Builder builder) {
        // The lists are wrapped read-only, so NavSpec users cannot add or remove points through
        // them.
        this.primaryItems = Collections.unmodifiableList(builder.primaryItems);
        this.secondaryItems = Collections.unmodifiableList(builder.secondaryItems);
        this.tertiaryItems = Collections.unmodifiableList(builder.tertiaryItems);
        this.timeoutMs = builder.timeoutMs;
    }
}
