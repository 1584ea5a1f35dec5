/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) popup toolbar view that o/PopupToolbarController shows in
 * a popup window: the listener of its items, its overflow shown (e) and left again (b). It lays out no items of its
 * own: the renderer's item views are not rebuilt.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.widget.LinearLayout;

import o.ToolbarItem;

public class hk extends LinearLayout {
    public interface a {
        void onItemClicked(ToolbarItem item);

        void onOverflowItemClicked();

        void onBackItemClicked();
    }

    public a listener;
    public boolean showingOverflow;

    public hk(Context context) {
        super(context);
    }

    public void setOnPopupToolbarViewItemClickedListener(a listener) {
        this.listener = listener;
    }

    /** Shows the overflow items. */
    public void e() {
        showingOverflow = true;
    }

    /** Goes back from the overflow items. */
    public void b() {
        showingOverflow = false;
    }
}
