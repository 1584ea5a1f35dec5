package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.EnumSet;

/**
 * Stand-in for PSPDFKit's toolbar coordinator (the PDF renderer's toolbar host; no registry serves
 * it): a layout, and the layout params a contextual toolbar docks with (its edge, and the edges it
 * may be dragged to). o/SingleItemDataWriter reads the edge it was dragged to, if
 * any (draggedPosition), and the edge it docks at (dockedPosition).
 */
public class ToolbarCoordinatorLayout extends FrameLayout {
    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public enum Position { TOP, BOTTOM, LEFT, RIGHT }

        public final Position position;
        public final EnumSet<Position> allowedPositions;
        public Position draggedPosition;
        public final Position dockedPosition;

        /** Docks the toolbar at the given edge: across the top or bottom, or down the left or right side. */
        public LayoutParams(Position position, EnumSet<Position> allowedPositions) {
            super(position == Position.TOP || position == Position.BOTTOM ? MATCH_PARENT : WRAP_CONTENT,
                    position == Position.TOP || position == Position.BOTTOM ? WRAP_CONTENT : MATCH_PARENT,
                    position == Position.TOP ? Gravity.TOP : position == Position.BOTTOM ? Gravity.BOTTOM
                            : position == Position.LEFT ? Gravity.START : Gravity.END);
            this.position = position;
            this.allowedPositions = allowedPositions;
            this.dockedPosition = position;
        }
    }
}
