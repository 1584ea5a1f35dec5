/*
 * Stand-in: PSPDFKit's scrollable thumbnail bar (the PDF renderer, not served) with the fields that
 * o/ThumbnailBarUpdater uses: its adapter, the positions to refresh and
 * the pending callbacks. It renders no page.
 */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PdfScrollableThumbnailBar extends FrameLayout {
    public RecyclerView.Adapter<?> adapter;
    public final List<Integer> positionsToRefresh = new ArrayList<>();
    public final List<Runnable> pendingRefreshes = new ArrayList<>();

    public PdfScrollableThumbnailBar(Context context) {
        super(context);
    }
}
