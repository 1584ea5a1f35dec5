/*
 * View click listener that keeps the grid adapter it was constructed with for use in its onClick
 * handling.
 */
package o;

import android.view.View;

public final class GridClickListener implements View.OnClickListener {
    private VideoCallGridAdapter adapter;

    @Override
    public final void onClick(View view) {
        ((VideoCallGridAdapter.ClickHandler)null).handleClick(this.adapter);
    }

    public GridClickListener(VideoCallGridAdapter adapter) {
        this.adapter = adapter;
    }
}
