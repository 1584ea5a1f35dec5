/*
 * Linear layout manager whose smooth scrolls use DpiScroller, so their speed depends on screen
 * density.
 */
package o;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    // reverseLayout is ignored; the layout is never reversed.
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is built per call; at 400 dpi DpiScroller returns 100 / 400, so it
        // spends 0.25 ms per pixel.
        DpiScroller linearSmoothScroller = new DpiScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
