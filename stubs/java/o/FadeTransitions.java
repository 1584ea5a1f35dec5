/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): o/ThumbnailGridAdapter's fade-in. ThumbnailFadeIn maps a
 * rendered thumbnail to the drawable shown: a cross-fade from the previous drawable when asked to fade, else the
 * thumbnail alone. The fade is shorter by the time the render already took since startTime.
 */
package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;

import io.reactivex.functions.Function;

public final class FadeTransitions {
    private FadeTransitions() {
    }

    public static final int FADE_MILLIS = 150;

    public static final class ThumbnailFadeIn implements Function<Bitmap, Drawable> {
        private final Resources resources;
        private final boolean fade;
        private final long startTime;
        private final Drawable previous;

        public ThumbnailFadeIn(Resources resources, boolean fade, long startTime, Drawable previous) {
            this.resources = resources;
            this.fade = fade;
            this.startTime = startTime;
            this.previous = previous;
        }

        @Override
        public Drawable apply(Bitmap bitmap) {
            BitmapDrawable image = new BitmapDrawable(resources, bitmap);
            if (!fade || previous == null) return image;
            TransitionDrawable transition = new TransitionDrawable(new Drawable[] {previous, image});
            transition.setCrossFadeEnabled(true);
            long left = FADE_MILLIS - (SystemClock.uptimeMillis() - startTime);
            transition.startTransition((int) Math.max(0, Math.min(FADE_MILLIS, left)));
            return transition;
        }
    }
}
