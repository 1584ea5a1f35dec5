/*
 * Provides Clock instances as a ComponentProvider, and each get call builds a new WallClock, so
 * callers get system wall time. The nested comparator casts both arguments to LayoutNode and
 * delegates to LayoutNode.AudioAttributesCompatParcelizer.
 */
package o;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

public final class ClockFactory implements ComponentProviders.ComponentProvider<Clock> {
    @Override // o.ComponentProviders.ComponentProvider
    public final Clock get() {
        return new WallClock();
    }

    public static final class LayoutNodeComparator implements Comparator {
        public static final ClockFactory INSTANCE = new ClockFactory();

        @Override // java.util.Comparator
        public final int compare(Object layoutNode, Object layoutNode2) {
            return LayoutNode.AudioAttributesCompatParcelizer((LayoutNode) layoutNode, (LayoutNode) layoutNode2);
        }
    }
}
