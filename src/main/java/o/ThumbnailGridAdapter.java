package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ViewConfig;
import com.pspdfkit.utils.PdfLog;
import com.reckitt.eventapp.R;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for the thumbnails in the thumbnail grid.
 */
public final class ThumbnailGridAdapter extends RecyclerView.Adapter {

    /** The page click listener. */
    private final ThumbnailGridAdapter.OnPageClickListener pageClickListener;
    /** The PDF document. */
    public final ld document;
    /** The annotation types requested for thumbnails. */
    private final ArrayList<com.pspdfkit.annotations.AnnotationType> annotationTypes;
    /** The annotation providers, adding more annotations on top of what is already displayed. */
    public final List<AnnotationProvider> annotationProviders = new ArrayList<>();
    /** Paint used to draw the shadow around thumbnails. */
    private final Paint shadowPaint;
    /** Paint used to draw the border around a selected thumbnail. */
    private final Paint borderPaint;
    /** Paint used to draw the fill color underneath thumbnails. */
    private final Paint fillPaint;
    /** Width of the border around the selected thumbnail. */
    private final int borderWidth;
    /** The configuration of the view. */
    private final ViewConfig viewConfig;
    /** The context instance. */
    private final Context context;
    /** The default thumbnail size. */
    private final int thumbnailSize;
    /** Indicates if the thumbnail size should be scaled according to the screen density. */
    private final boolean scaleToDensity;
    /** The width and height of a grid cell. */
    private int cellWidth, cellHeight;
    /** The ratios of the border and shadow stroke to the total area of the grid cell. */
    private float borderStrokeRatio, shadowStrokeRatio, cornerRadiusRatio;
    /** The spacing between pages. */
    private final int pageSpacing;
    /** The currently selected page. */
    public int selectedPage;
    /** Indicates if we should render forms. */
    public boolean shouldRenderForms = false;
    /** True if pages are shown as two-page spreads. */
    public final boolean dualPage;
    /** True if the first page is a single page. */
    public final boolean firstPageAlone;
    /** Indicates if binding is right edge. */
    final boolean rightEdgeBinding;
    /** The style information for drawing the grid. A default style is used if none is given. */
    public final km gridStyle;

    /**
     * The constructor assigns the paints, border width and grid style before updateStrokeRatios
     * runs, because that call reads them and sets the cell size that onCreateViewHolder uses. A
     * null grid style falls back to a new km. A null initial page index selects page 0.
     */
    public ThumbnailGridAdapter(final Context context, final ld document, int pageSpacing, final Paint shadowPaint, final Paint borderPaint, final PdfConfiguration configuration, final ThumbnailGridAdapter.OnPageClickListener pageClickListener, final km gridStyle, final Integer initialPageIndex) {
        this.context = context;
        this.document = document;
        this.pageSpacing = pageSpacing;
        this.viewConfig = p5.c(configuration, document);
        this.thumbnailSize = viewConfig.thumbnailSize;
        this.scaleToDensity = viewConfig.scaleToDensity;
        this.annotationTypes = new ArrayList<>(configuration.getRenderedAnnotationTypes());

        this.shadowPaint = shadowPaint;
        this.borderPaint = borderPaint;

        this.fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFilterBitmap(true);

        this.pageClickListener = pageClickListener;
        this.borderWidth = (int)borderPaint.getStrokeWidth();

        this.dualPage = l6.a(context, document, configuration);
        this.firstPageAlone = configuration.onBackPressed();

        this.gridStyle = (gridStyle != null) ? gridStyle : new km(context);

        this.selectedPage = (initialPageIndex != null) ? initialPageIndex : 0;

        this.rightEdgeBinding = document.getPageBinding() == PageBinding.RIGHT_EDGE;

        updateStrokeRatios();
    }

    /** Applies the grid style and updates the stroke ratios for the current cell dimensions. */
    public final void updateStrokeRatios() {
        // Set the correct colors defined by the style.
        shadowPaint.setColor(gridStyle.a);
        borderPaint.setColor(gridStyle.b);

        cellWidth = gridStyle.c;
        cellHeight = gridStyle.d;

        // Each ratio is a stroke width per unit of cell area, and ThumbnailMapper multiplies it by
        // the rendered bitmap's area. Example: a 4 px border on a 100 x 150 cell gives 4 / 15000.
        // A 100 x 150 bitmap then gets about 4 px back, truncated toward zero, and a bitmap with
        // half that area gets about 2. A zero cell area makes these float divisions infinite or
        // NaN instead of throwing.
        final int cellArea = cellWidth * cellHeight;
        borderStrokeRatio = borderPaint.getStrokeWidth() / (float)cellArea;
        shadowStrokeRatio = shadowPaint.getStrokeWidth() / (float)cellArea;
        // This is the same 15.0f corner value that onBindViewHolder passes when it builds the am
        // drawable.
        cornerRadiusRatio = 15.0f / (float)cellArea;
    }

    /** Checks for a page to be a selected page. */
    private boolean isSelectedPage(int page)
    {
        // In dual-page mode the page is folded onto the lower index of its spread, so both pages
        // of the selected spread match. selectedPage must therefore hold that lower index. With
        // firstPageAlone the spreads are {0}, {1, 2}, {3, 4}, so pages 2 and 4 become 1 and 3.
        // Without it the spreads are {0, 1}, {2, 3}, so 1 becomes 0 and 3 becomes 2.
        if (dualPage) {
            if (page != 0 && (page != 1 || firstPageAlone)) {
                boolean isPageLeft = firstPageAlone ^ !(page % 2 == 0);
                if (isPageLeft) {
                    page--;
                }
            } else {
                page = 0;
            }
        }
        return page == this.selectedPage;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        FrameLayout layout = new FrameLayout(context);
        // The item adds the border width on each side of the cell, so a 4 px border around a 100 x
        // 150 cell gives a 108 x 158 item. These margins are only initial values; onBindViewHolder
        // sets them again for every position.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(borderWidth + cellWidth + borderWidth, borderWidth + cellHeight + borderWidth);
        layoutParams.setMargins(pageSpacing, 0, pageSpacing, 0);
        layout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(context);

        // A WRAP_CONTENT width with adjustViewBounds lets the view's width follow the image's
        // aspect ratio within the full cell height.
        FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageLayout.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageLayout);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);

        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        layout.addView(imageView);

        return new ThumbnailGridAdapter.ThumbnailViewHolder(layout, imageView, pageClickListener);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ThumbnailGridAdapter.ThumbnailViewHolder holder = (ThumbnailGridAdapter.ThumbnailViewHolder)viewHolder;
        // This receives the handle from this holder's previous bind before the end of this method
        // replaces it. Every margin branch below sets all four margins, so a recycled holder never
        // keeps the margins of the position it showed before.
        em.a(holder.thumbnailDisposable);

        /* Margins for the horizontal gallery layout. */

        // We have to differentiate between single and dual page layouts.
        if (dualPage) {
            // We are on the first page entry.
            if (position == 0) {
                if (!ge.a(position, firstPageAlone, document.getPageCount())) {
                    ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
                else {
                    ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                }
            }
            else if (position == document.getPageCount() - 1) {
                if (ge.a(position, firstPageAlone, document.getPageCount())) {
                    // Last page needs margin if it has a single page.
                    ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    // Last page does not need margins if it has two pages.
                    ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else {
                if (ge.a(position, firstPageAlone, rightEdgeBinding)) {
                    // Page needs margin on the left.
                    ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    // Page needs margin on the right.
                    ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                }
            }
        } else {
            // Dual page mode is disabled.
            // A document with only one page needs no margins.
            if (document.getPageCount() == 1) {
                ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(0, 0, 0, 0);
            } else if (position == 0) {
                // If we are on the first page, we need a margin to the right.
                ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
            } else if (position == document.getPageCount() - 1) {
                // If we are on the last page, we need a margin to the left.
                ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
            } else {
                // If we are on any page between the first and last page, we need to have margins on both sides.
                ((RecyclerView.LayoutParams)holder.layout.getLayoutParams()).setMargins(pageSpacing, 0, pageSpacing, 0);
            }
        }

        final com.pspdfkit.utils.Size pageSize = document.getPageSize(position);

        final boolean isSelectedPage = isSelectedPage(position);

        boolean shouldDrawBorderLeft = false;
        boolean shouldDrawBorderRight = false;
        // Gravity only changes in dual-page mode. Since dualPage is final, holders in single-page
        // mode keep the CENTER gravity set when they were created.
        if (dualPage) {
            // Should we have a single page? Gravity to center.
            if (ge.a(position, firstPageAlone, document.getPageCount())) {
                ((FrameLayout.LayoutParams)holder.imageView.getLayoutParams()).gravity = Gravity.CENTER;
                shouldDrawBorderLeft = false;
                shouldDrawBorderRight = false;
            } else if (ge.a(position, firstPageAlone, rightEdgeBinding)) {
                // Add space on the left and page corners on the right.
                ((FrameLayout.LayoutParams)holder.imageView.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                shouldDrawBorderLeft = false;
                shouldDrawBorderRight = true;
            } else {
                // Add space on the right and page corners on the left.
                ((FrameLayout.LayoutParams)holder.imageView.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                shouldDrawBorderLeft = true;
                shouldDrawBorderRight = false;
            }
        }

        int realSize = thumbnailSize;
        if (scaleToDensity) {
            realSize = n8.a(realSize);
        }

        final int pageWidth = (int)pageSize.width;
        final int pageHeight = (int)pageSize.height;

        // Selected pages pass borderPaint as the first paint and all other pages pass shadowPaint.
        // This drawable is what previousImage captures below, because it is set before that read.
        final am drawable = new am(realSize, pageWidth, pageHeight, (isSelectedPage) ? borderPaint : shadowPaint, borderPaint, 15.0f, isSelectedPage, shouldDrawBorderLeft, shouldDrawBorderRight);
        holder.imageView.setImageDrawable(drawable);
        // The description receives position + 1, which is a 1-based page number.
        holder.imageView.setContentDescription(context.getResources().getString(2132017683, position + 1));

        // Generate the thumbnail bitmap.
        final Disposable disposable;
        final ImageView imageView = holder.imageView;
        // With a zero cell height nothing is rendered and the holder gets EmptyDisposable, so its
        // stored handle is never null after a bind.
        if (document != null && cellHeight != 0) {
            //noinspection ConstantConditions
            final com.pspdfkit.utils.Size size = document.getPageSize(position);
            // The bitmap height is the cell height and its width follows the page's aspect ratio.
            // Example: a 612 x 792 page in a 200 px high cell gives 200 * 0.7727 = 154.5,
            // truncated to 154. Math.max keeps the width at least 1 for very narrow pages; a 1 x
            // 1000 page gives 0.2, which would otherwise truncate to 0.
            final double aspectRatio = (double) size.width / size.height;
            final int thumbnailWidth = Math.max((int)(cellHeight * aspectRatio), 1);
            final int thumbnailHeight = cellHeight;

            int bitmapWidth = thumbnailWidth;
            int bitmapHeight = thumbnailHeight;

            // The time is taken before rendering starts and handed to the fade-in, so any interval
            // measured from it includes the render.
            final long startTime = SystemClock.uptimeMillis();

            // This is the drawable set a few lines above, not the previous thumbnail, because
            // setImageDrawable ran first.
            final Drawable previousImage = imageView.getDrawable();

            // Release the bitmap previously used by this view before obtaining new ones.
            uf.h().d((Bitmap)imageView.getTag(R.id.pspdf__tag_key_bitmap));

            // Both bitmaps are requested at the same size. destBitmap receives the render, and
            // destBitmapMapped is the canvas that ThumbnailMapper draws into. Only destBitmap is
            // kept in the view tag.
            final Bitmap destBitmap = uf.h().a(bitmapWidth, bitmapHeight);
            final Bitmap destBitmapMapped = uf.h().a(bitmapWidth, bitmapHeight);

            // We keep references to bitmaps so we can recycle them when the view holder gets re-used.
            imageView.setTag(R.id.pspdf__tag_key_bitmap, destBitmap);
            // onClick reads this tag. Until a bind reaches this point the tag is unset and clicks
            // are ignored.
            imageView.setTag(R.id.pspdf__tag_key_page_index, position);

            la.b renderOptionsBuilder = new la.b(document, position)
                    .c(3)
                    .b(viewConfig)
                    .b(destBitmap.getWidth())
                    .a(destBitmap.getHeight())
                    .a(Integer.valueOf(0))
                    .a(annotationTypes);

            // Annotations from all providers are joined in list order, and null or empty results
            // are skipped. The provider list is read on each bind, so a provider added later only
            // affects thumbnails bound after it.
            final List annotations = new ArrayList<>();

            if (document != null) {
                for (final AnnotationProvider provider : annotationProviders) {
                    final List pageAnnotations = provider.getAnnotations(document, position);
                    if (pageAnnotations != null && !pageAnnotations.isEmpty()) {
                        annotations.addAll(pageAnnotations);
                    }
                }
            }

            renderOptionsBuilder = renderOptionsBuilder.a(annotations);

            final la options = renderOptionsBuilder
                    .a(shouldRenderForms)
                    .b();

            // The weak reference stops the pending chain from keeping the image view alive after
            // its holder goes away.
            final WeakReference<ImageView> ref = new WeakReference<>(imageView);

            final Single renderTask = ti.a(options);

            // Map and scale the bitmap on a background scheduler.
            final Scheduler backgroundScheduler = ((t) uf.u()).a(5);
            ObjectHelper.requireNonNull(backgroundScheduler, "scheduler is null");
            // observeOn moves everything downstream onto the background scheduler, off the main
            // thread. That includes ThumbnailMapper's canvas drawing and the fade-in mapping.
            final Single renderedInBackground = AssemblyHooks.onAssembly(new SingleObserveOn(renderTask, backgroundScheduler));

            // Draw the border and shadow around the thumbnail.
            final ThumbnailMapper mapper = new ThumbnailMapper(shadowPaint, borderPaint, fillPaint, isSelectedPage(position),
                    destBitmapMapped, borderStrokeRatio, shadowStrokeRatio, cornerRadiusRatio,
                    position, document, dualPage, firstPageAlone, rightEdgeBinding);
            ObjectHelper.requireNonNull(mapper, "mapper is null");
            final Single mapped = AssemblyHooks.onAssembly(new SingleMap(renderedInBackground, mapper));

            // Show a fade in animation.
            final FadeTransitions.ThumbnailFadeIn fadeIn = new FadeTransitions.ThumbnailFadeIn(imageView.getResources(), true, startTime, previousImage);
            ObjectHelper.requireNonNull(fadeIn, "mapper is null");
            final Single fadedIn = AssemblyHooks.onAssembly(new SingleMap(mapped, fadeIn));

            // Display the result on the main thread.
            final Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
            ObjectHelper.requireNonNull(mainThreadScheduler, "scheduler is null");
            // Results arrive on the Android main thread, where views may be touched. Errors are
            // only logged, and nothing here replaces the drawable set above.
            disposable = AssemblyHooks.onAssembly(new SingleObserveOn(fadedIn, mainThreadScheduler))
                    .subscribe(new ThumbnailConsumer(this, ref, position), e -> PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Failed to render thumbnail image!"));
        } else {
            disposable = EmptyDisposable.INSTANCE;
        }

        // The handle is stored so the next bind of this holder can pass it to em.a first.
        holder.thumbnailDisposable = disposable;
    }

    /**
     * There is one item per page even in dual-page mode. Spreads are formed by adjacent items
     * through their margins and gravity.
     */
    @Override public final int getItemCount() {
        return this.document.getPageCount();
    }

    /** Receives clicks from pages. */
    public interface OnPageClickListener
    {
        void onPageClick(int page);
    }

    /** Maps the final display image by drawing the border and shadow. */
    static final class ThumbnailMapper implements Function
    {
        /** The paint used when drawing the shading around the thumbnail. */
        private final Paint shadowPaint;

        /** The paint used when drawing the border around the selected thumbnail. */
        private final Paint borderPaint;

        /** The paint used when drawing the fill color behind the thumbnail image. */
        private final Paint fillPaint;

        /** Indicates if the view is currently selected. */
        private final boolean selected;

        /** The target bitmap when mapping the view. */
        private final Bitmap targetBitmap;

        /** The stroke to area ratio of the border stroke. */
        private final float borderStrokeRatio;

        /** The stroke to area ratio of the shadow stroke. */
        private final float shadowStrokeRatio;

        /** The corner radius to area ratio. */
        private final float cornerRadiusRatio;

        private final int pageIndex;
        private final PageInfoProvider pageProvider;
        private final boolean dualPage;
        private final boolean firstPageAlone;
        private final boolean rightEdge;

        ThumbnailMapper(final Paint shadowPaint,
                        final Paint borderPaint,
                        final Paint fillPaint,
                        final boolean selected,
                        final Bitmap targetBitmap,
                        final float borderStrokeRatio,
                        final float shadowStrokeRatio,
                        final float cornerRadiusRatio,
                        final int pageIndex,
                        final PageInfoProvider pageProvider,
                        final boolean dualPage,
                        final boolean firstPageAlone,
                        final boolean rightEdge) {
            this.shadowPaint = shadowPaint;
            this.borderPaint = borderPaint;
            this.fillPaint = fillPaint;
            this.selected = selected;
            this.targetBitmap = targetBitmap;
            this.borderStrokeRatio = borderStrokeRatio;
            this.shadowStrokeRatio = shadowStrokeRatio;
            this.cornerRadiusRatio = cornerRadiusRatio;
            this.pageIndex = pageIndex;
            this.pageProvider = pageProvider;
            this.dualPage = dualPage;
            this.firstPageAlone = firstPageAlone;
            this.rightEdge = rightEdge;
        }

        /**
         * Drawing follows a fixed order: the selected fill goes behind, then the page bitmap, then
         * the shadow stroke, and the selected border last, so the image never covers the border.
         */
        @Override public final Object apply(final Object o) throws Exception {
            final Bitmap bitmap = (Bitmap)o;

            // We need to reserve space for the border and shadow around the view.
            final int strokeArea = bitmap.getWidth() * bitmap.getHeight();
            // Widths are rebuilt from the ratios and this bitmap's area, and fractions are
            // truncated. Small bitmaps can therefore get a zero border or shadow width.
            final int borderWidth = (int)(strokeArea * borderStrokeRatio);
            final int shadowWidth = (int)(strokeArea * shadowStrokeRatio);
            final int cornerRadius = (int)(strokeArea * cornerRadiusRatio);

            // Strokes are centred on the rectangle edge, so insetting the image by half the border
            // width keeps it inside the inner half of the border stroke. Example: a 4 px border
            // insets the image by 2 px on every side.
            final int borderHalfWidth = (int)(0.5 * borderWidth);

            final Canvas canvas = new Canvas(targetBitmap);

            final Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF borderRect = new RectF(sourceRect);
            final Rect targetRect = new Rect(borderHalfWidth, borderHalfWidth, bitmap.getWidth() - borderHalfWidth, bitmap.getHeight() - borderHalfWidth);
            final RectF clipRect = new RectF(targetRect); // Inset area outlined by the shadow stroke.

            if (selected) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, fillPaint);
            }
            canvas.drawBitmap(bitmap, sourceRect, targetRect, fillPaint);

            // Draw shadow.
            final Paint shadowPaint = new Paint(this.shadowPaint);
            // The strokes use copies so the shared shadowPaint and borderPaint keep the stroke
            // widths that updateStrokeRatios reads.
            shadowPaint.setStrokeWidth((float)shadowWidth);
            canvas.drawRect(clipRect, shadowPaint);

            // Draw border.
            if (selected) {
                final Paint fillPaintCopy = new Paint(this.borderPaint);
                fillPaintCopy.setStrokeWidth((float)borderWidth);
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, fillPaintCopy);
            }

            // Create a copy without the padding.
            if (dualPage && (pageProvider == null ||
                    !ge.a(pageIndex, firstPageAlone, pageProvider.getPageCount()))) {
                // In dual-page mode the inset is cut from one side of pages that are not shown
                // alone, and also whenever there is no page provider. Example: width 154 with a
                // half width of 2 keeps columns 0..151 in this branch and 2..153 in the other.
                if (ge.a(pageIndex, firstPageAlone, rightEdge)) {
                    return Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth()-borderHalfWidth, targetBitmap.getHeight());
                } else {
                    return Bitmap.createBitmap(targetBitmap, borderHalfWidth, 0, targetBitmap.getWidth()-borderHalfWidth, targetBitmap.getHeight());
                }
            }
            // A page that is not cropped returns targetBitmap itself, not a copy.
            return targetBitmap;
        }
    }

    /** The thumbnail view holder. */
    static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /** The page click listener. */
        private final ThumbnailGridAdapter.OnPageClickListener clickListener;

        /** The view layout. */
        private final FrameLayout layout;

        /** The image view showing the thumbnail. */
        private final ImageView imageView;

        /** The task used to generate the thumbnail. */
        private Disposable thumbnailDisposable;

        ThumbnailViewHolder(final FrameLayout layout, final ImageView view, final ThumbnailGridAdapter.OnPageClickListener clickListener) {
            super(layout);
            this.layout = layout;
            this.imageView = view;
            this.imageView.setOnClickListener(this);

            this.clickListener = clickListener;
        }

        @Override public final void onClick(final View v) {
            // The listener sits on the image view, so clicks on the cell area around the image are
            // not reported.
            if (imageView.getTag(R.id.pspdf__tag_key_page_index) != null) {
                final int page = (Integer)imageView.getTag(R.id.pspdf__tag_key_page_index);
                clickListener.onPageClick(page);
            }
        }
    }
}
