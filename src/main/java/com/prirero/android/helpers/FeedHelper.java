/*
 * Holds the fields of one feed entry (title, image, size, colours, span ranges, unread count) and
 * provides static helpers for showing feed content. bindPostImage sizes an image slot by aspect
 * ratio, loads the image asynchronously and makes it clickable once loaded. applyLinks rebuilds a
 * TextView's text with auto-detected links restyled bold without underline, adds styles from
 * LinkedText entries, and installs the shared ClickMovementMethod. ClickMovementMethod then maps
 * each touch to a ClickableSpan: it highlights the span on press and fires it on release.
 * openPlayer publishes every picture-in-picture activity value to a monitor before navigating to
 * the player screen.
 */
package com.prirero.android.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.reckitt.eventapp.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator;

import androidx.core.os.BundleKt;
import androidx.navigation.Navigation;

import internal.ServiceLocator;
import kotlin.Pair;

import java.util.List;
import java.util.TreeMap;

import common.BitmapUtils;
import common.ErrorReporter;
import common.ImageClickListener;
import common.ImageLoader;
import o.RootLayout;

public final class FeedHelper {
    public int[] colors;
    public int height;
    public String imageUrl;
    public long id;
    public TreeMap<Integer, Integer> spanRanges;
    public long timestamp;
    public String title;
    public int unreadCount;
    public int width;

    public FeedHelper() {
    }

    /**
     * The timestamp is always reset to 0 here rather than taken as a parameter.
     */
    public FeedHelper(String title, String imageUrl, long id, int unreadCount, int width, int height, int[] colors, TreeMap<Integer, Integer> spanRanges) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.id = id;
        this.timestamp = 0;
        this.unreadCount = unreadCount;
        this.width = width;
        this.height = height;
        this.colors = colors;
        this.spanRanges = spanRanges;
    }

    public static void bindPostImage(final String imageUrl, View imageContainer, final ImageView imageView,
                                     final boolean local, final String linkUrl, final String linkTitle,
                                     final double aspectRatio) {
        // Clearing the previous drawable and click listener first keeps an earlier image or
        // handler from staying on the view while the new load runs or after the container is
        // hidden.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        imageView.getResources();
        imageView.setContentDescription("image post");
        // The container is hidden only when both URLs are empty. When only linkUrl is set, the
        // loader is still called with the empty imageUrl.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(linkUrl)) {
            imageContainer.setVisibility(View.GONE);
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);
        final RootLayout.LayoutParams imageViewParams = (RootLayout.LayoutParams) imageView.getLayoutParams();
        if (linkUrl != null) {
            // Link previews always use a 16:9 slot. Otherwise the ratio is clamped to at least 1,
            // so 0.5 gives "1.0:1" and 2.0 gives "2.0:1", since %s prints a double with its
            // decimal part.
            imageViewParams.dimensionRatio = "16:9";
        } else {
            imageViewParams.dimensionRatio = String.format("%s:1", Math.max((double) 1, aspectRatio));
        }
        imageView.setLayoutParams(imageViewParams);
        ImageLoader.loadImage(imageUrl, imageView, new ImageLoader.Listener() {
            @Override
            public final void onLoadingFailed(Exception exc) {
                if (exc != null) {
                    ErrorReporter.report(exc);
                }
            }

            @Override
            public final void onLoadingComplete(Drawable drawable) {
                // The ratio is refined only for plain images whose given aspectRatio was exactly
                // 1. A portrait drawable (taller than wide) stays "1:1", while an 800x400 drawable
                // becomes "800:400".
                if (linkUrl == null && drawable != null && 1 == aspectRatio) {
                    RootLayout.LayoutParams imageViewParams = (RootLayout.LayoutParams) imageView.getLayoutParams();
                    imageViewParams.dimensionRatio = drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth() ? "1:1" : String.format("%s:%s", new Object[]{Integer.valueOf(drawable.getIntrinsicWidth()), Integer.valueOf(drawable.getIntrinsicHeight())});
                    imageView.setLayoutParams(imageViewParams);
                }
                imageView.setImageBitmap(BitmapUtils.toBitmap(drawable));
                // The click listener is attached only after a successful load, so a failed image
                // stays unclickable.
                imageView.setOnClickListener(new ImageClickListener(local, linkTitle, linkUrl, imageUrl));
            }
        });
    }

    public static void applyLinks(TextView textView, List<LinkedText> list, AppScriptInfo appScriptInfo) throws IndexOutOfBoundsException {
        // toString drops any spans already on the TextView, so each call starts from plain text.
        String text = textView.getText().toString();
        Spannable spannable = new SpannableStringBuilder(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // Replace the detected link spans with bold links without underline
        for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // Start and end are read before removeSpan, because a span's positions can no longer
            // be looked up once it is removed.
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            spannable.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (list != null && appScriptInfo != null) {
            for (LinkedText next : list) {
                // Each entry gets its own clone of appScriptInfo, with that entry's metadata put
                // into the params under "metadata". If either list or appScriptInfo is null, only
                // the auto-detected links are applied.
                AppScriptInfo linkInfo = AppScriptInfo.clone(appScriptInfo);
                linkInfo.getParams().put("metadata", next.getMetadata());
                next.applyStyle(spannable, next.getStartIndex(), linkInfo);
            }
        }
        // Created lazily on first use and then shared by every TextView passed to this method.
        if (ClickMovementMethod.instance == null) {
            ClickMovementMethod.instance = new ClickMovementMethod();
        }
        textView.setMovementMethod(ClickMovementMethod.instance);
        // setMovementMethod makes the TextView clickable, so these calls must follow it to switch
        // ordinary click handling off. Taps still reach the spans through the movement method.
        textView.setClickable(false);
        textView.setLongClickable(false);
        // SPANNABLE keeps the text as a Spannable, which ClickMovementMethod needs to query spans
        // and set the selection.
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Draws detected links without an underline, and on click opens the URL through the navigation
     * graph's custom-tab destination.
     */
    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // Navigation.findNavController throws IllegalStateException when the view is not
            // inside a hierarchy that has a NavController.
            Navigation.findNavController(view).navigate(R.id.to_custom_tab, BundleKt.bundleOf(new Pair<>(ChromeCustomTabsNavigator.URI_KEY, Uri.parse(getURL()))), null, null);
        }
    }

    public static void openPlayer(PrireRoActivity prireRoActivity, String title, String videoUrl) {
        // Every PictureInPictureActivities value is published to the monitor before navigation
        // takes place.
        for (PictureInPictureActivities activity : PictureInPictureActivities.values()) {
            ServiceLocator.pipActivitiesMonitor().publish(activity);
        }
        prireRoActivity.navController.navigate(R.id.to_fragment_player, PlayerFragment.newBundle(videoUrl, title, true), null, null);
    }

    /** Opens the player for the video at videoUri (the compiled feed image's name for openPlayer). */
    public static void openVideo(PrireRoActivity prireRoActivity, String title, Uri videoUri) {
        openPlayer(prireRoActivity, title, videoUri.toString());
    }

    /**
     * Routes touches on a TextView to the ClickableSpan under the finger, without allowing free
     * text selection. The selection is used only to highlight the pressed link.
     */
    static final class ClickMovementMethod extends BaseMovementMethod {
        static ClickMovementMethod instance;

        @Override
        public final boolean canSelectArbitrarily() {
            return false;
        }

        @Override
        public final void initialize(TextView textView, Spannable spannable) {
            // Clears any leftover selection when the movement method is attached, so no link
            // starts out highlighted.
            Selection.removeSelection(spannable);
        }

        @Override
        public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            int actionMasked = motionEvent.getActionMasked();
            // Only ACTION_UP and ACTION_DOWN are handled; other actions pass through.
            if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // The touch point is converted into layout coordinates by removing padding and adding
            // scroll. For example, x=120 with 20 px left padding and no scroll gives 100, which
            // getOffsetForHorizontal maps to a character offset on the line found from y.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int totalPaddingLeft = x - textView.getTotalPaddingLeft();
            int totalPaddingTop = y - textView.getTotalPaddingTop();
            int scrollX = totalPaddingLeft + textView.getScrollX();
            int scrollY = totalPaddingTop + textView.getScrollY();
            Layout layout = textView.getLayout();
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), (float) scrollX);
            ClickableSpan[] clickableSpans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            // When no span is under the touch, the highlight is cleared and false lets the event
            // reach the view's normal handling.
            if (clickableSpans.length <= 0) {
                Selection.removeSelection(spannable);
                return false;
            }
            // On press the first span is highlighted through the selection, and on release its
            // onClick runs. Returning true for the press keeps the matching release coming to this
            // method.
            if (actionMasked == MotionEvent.ACTION_UP) {
                clickableSpans[0].onClick(textView);
            } else {
                Selection.setSelection(spannable, spannable.getSpanStart(clickableSpans[0]), spannable.getSpanEnd(clickableSpans[0]));
            }
            return true;
        }
    }

}
