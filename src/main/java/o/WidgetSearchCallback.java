/*
 * A contract for adding and peeking ConstraintWidget objects and for resetting, while holding a
 * SearchNode and one settable Object value.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetSearchCallback {
    void add(ConstraintWidget constraintWidget);

    ConstraintWidget peek();

    SearchNode node();

    void reset();

    Object value();

    void setValue(Object obj);
}
