/*
 * Stand-in: PSPDFKit's static thumbnail bar (the PDF renderer, not served) with the fields and the
 * thumbnail load that o/ThumbnailBarLoader, o/ThumbnailRefresher and app/ThumbnailBarInsetsListener
 * use. It renders no page: a load only tags the image view with
 * its page.
 */
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.reckitt.eventapp.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import o.PdfDocument;

public class PdfStaticThumbnailBar extends FrameLayout {
    /** The document shown. */
    public PdfDocument document;
    /** The current page and the page shown beside it (-1: none). */
    public int currentPage;
    public int secondPage = -1;
    /** Whether the second page is shown first. */
    public boolean secondPageFirst;
    /** The image views of the current page and of the page beside it. */
    public ImageView currentPageView;
    public ImageView secondPageView;
    /** The running loads of both image views. */
    public Disposable currentPageLoad;
    public Disposable secondPageLoad;
    /** The pages whose thumbnails wait to be refreshed, and the pending refresh callbacks. */
    public final List<Integer> pagesToRefresh = new ArrayList<>();
    public final List<Runnable> pendingRefreshes = new ArrayList<>();

    public PdfStaticThumbnailBar(Context context) {
        super(context);
    }

    /** Loads a page's thumbnail into the view: here only the page tag is set. */
    public Disposable loadThumbnail(ImageView view, int pageIndex, boolean placeholder, boolean animate) {
        view.setTag(R.id.pspdf__tag_key_page_index, pageIndex);
        return Disposables.empty();
    }
}
