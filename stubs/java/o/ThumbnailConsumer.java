/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): shows a finished thumbnail in its image view, if the view
 * is still there and still bound to the same page (o/ThumbnailGridAdapter's result, on the main thread).
 */
package o;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.reckitt.eventapp.R;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class ThumbnailConsumer implements Consumer<Object> {
    private final ThumbnailGridAdapter adapter;
    private final WeakReference<ImageView> view;
    private final int page;

    public ThumbnailConsumer(ThumbnailGridAdapter adapter, WeakReference<ImageView> view, int page) {
        this.adapter = adapter;
        this.view = view;
        this.page = page;
    }

    @Override
    public void accept(Object drawable) {
        ImageView imageView = view.get();
        if (imageView == null) return;
        Object bound = imageView.getTag(R.id.pspdf__tag_key_page_index);
        if (bound != null && (Integer) bound == page) imageView.setImageDrawable((Drawable) drawable);
    }
}
