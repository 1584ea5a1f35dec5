/*
 * Draws the current page title of a ViewPager and at most one neighbour on each side, and follows
 * the pager through its page-change callbacks. setViewPager has to come first, since nothing is
 * drawn without the pager's adapter. The setters only change a field or paint and redraw. Page
 * events are handled here first and then relayed to the optional listener given by
 * setOnPageChangeListener.
 */
package com.prirero.android.ui.views.agenda

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The titles of a pager's pages in a row, the current page's in the middle in the selected colour,
 * its neighbours beside it; with a footer style, a line under the current title.
 */
class TitlePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {

    enum class IndicatorStyle { None, Underline }

    private var pager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var current = 0
    private var titlePadding = 0f
    private var textColor = Color.BLACK
    private var selectedColor = Color.BLACK
    private var footerStyle = IndicatorStyle.Underline
    /**
     * The text is 14 scaled pixels, so it follows the user's font scale. The footer stroke is 2
     * density pixels.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f * resources.displayMetrics.scaledDensity }
    private val footerPaint = Paint().apply { strokeWidth = 2f * resources.displayMetrics.density }

    fun setViewPager(view: ViewPager) {
        // Detaching from a previous pager keeps its page changes from moving this indicator.
        pager?.removeOnPageChangeListener(this)
        pager = view
        view.addOnPageChangeListener(this)
        current = view.currentItem
        invalidate()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    fun setTitlePadding(padding: Float) {
        // The padding is given in density pixels and applies above and below the titles. For
        // example, 8 at density 2 becomes 16 pixels.
        titlePadding = padding * resources.displayMetrics.density
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setFooterColor(color: Int) {
        footerPaint.color = color
        invalidate()
    }

    fun setFooterIndicatorStyle(style: IndicatorStyle) {
        footerStyle = style
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, font spacing 33, title padding 16 and stroke 4 give 33 + 32 + 4 = 69
        // pixels, plus the view's own padding. The width is taken straight from the spec.
        val height = (textPaint.fontSpacing + 2 * titlePadding + footerPaint.strokeWidth).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = pager?.adapter ?: return
        // ascent is negative, so subtracting it puts the baseline one ascent below the top padding
        // and the title padding.
        val baseline = paddingTop + titlePadding - textPaint.ascent()
        // The current title is centred; each neighbour sits half a width further out.
        for (position in maxOf(0, current - 1)..minOf(adapter.count - 1, current + 1)) {
            // With current 0 the range is 0..1, and with no pages it is 0..-1, so nothing is
            // drawn. A page without a title leaves an empty slot.
            val title = adapter.getPageTitle(position)?.toString() ?: continue
            val textWidth = textPaint.measureText(title)
            // For example, with width 1000 and current 2, page 1 centres at 0 and page 3 at 1000,
            // so both neighbours are cut in half by the edges.
            val centre = width / 2f + (position - current) * width / 2f
            textPaint.color = if (position == current) selectedColor else textColor
            canvas.drawText(title, centre - textWidth / 2, baseline, textPaint)
            if (position == current && footerStyle != IndicatorStyle.None) {
                // Sitting half a stroke above the inner bottom edge keeps the whole line inside
                // the view. The line spans exactly the title's width.
                val y = height - paddingBottom - footerPaint.strokeWidth / 2
                canvas.drawLine(centre - textWidth / 2, y, centre + textWidth / 2, y, footerPaint)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // current changes only when a page is selected, not while scrolling, so the titles jump
        // rather than slide.
        current = position
        invalidate()
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }
}
