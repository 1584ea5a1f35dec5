package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.TextContent
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.BaseNavView

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BaseNavView>(), EndlessScroll {

    companion object {
        // Table read by decodeString
        private lateinit var decodeKeys: IntArray
    }

    lateinit var blocks: List<BlockInfo<*, *>>

    private var isNewContent = false

    // Click handler of the "load new" button: reloads the page once
    private fun onLoadNewClicked(loadNew: TextView) {
        isNewContent = true
        loadNew.setOnClickListener(null)
        refreshPage()
    }

    private fun toggleLoadNewVisibility(visible: Boolean) {
        navView?.navInfoView()?.loadNew?.let {
            if ((it.visibility == View.VISIBLE && visible) || (it.visibility == View.GONE && visible.not())) {
                return
            }

            it.alpha = if (visible) 0f else 0.95f
            it.scaleX = if (visible) 0.5f else 1f
            it.scaleY = if (visible) 0.5f else 1f

            it.animate()
                .alpha(if (visible) 0.95f else 0f)
                .scaleX(if (visible) 1f else 0.5f)
                .scaleY(if (visible) 1f else 0.5f)
                .setListener(BlocksListNavFragmentItemListener(visible, it))
                .setDuration(300)
                .start()
        }
    }

    private fun findInCollection(target: String?, collection: List<BlockInfo<*, *>>?): Int {
        for (i in 0 until collection!!.size) {
            if (collection[i].id.equals(target, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    // True when this section holds nothing but a single text block
    private fun isEmptyMeetings(blocks: List<BlockInfo<*, *>>): Boolean {
        val id = navDoc.id
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), -packedPositionForChild.compareTo(0L), decoded)
        return id == (decoded[0] as String).intern() &&
            blocks.size == 1 &&
            blocks.all { it is TextBlockInfo }
    }

    private fun hideEmptyState() {
        navView.hideEmptyState()
    }

    private fun showEmptyState(blocks: List<BlockInfo<*, *>>) {
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val firstDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), 1 - packedPositionForGroup.compareTo(0L), firstDecoded)
        val firstId = (firstDecoded[0] as String).intern()
        val maxVolume = AudioTrack.getMaxVolume()
        val secondDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), maxVolume.compareTo(0.0f), secondDecoded)
        val secondId = (secondDecoded[0] as String).intern()
        if (!listOf(firstId, secondId).contains(navDoc.id)) {
            return
        }

        val emptyStateDrawable = getEmptyStateDrawable()
        val emptyStateTitle = getEmptyStateTitle()
        val emptyStateDescription = getEmptyStateDescription(blocks)
        val emptyStateButtonTitle = getEmptyStateButtonTitle()
        navView.showEmptyState(
            emptyStateDrawable,
            emptyStateTitle,
            emptyStateDescription,
            emptyStateButtonTitle?.first,
            emptyStateButtonTitle?.second
        )
    }

    private fun getEmptyStateDrawable(): Drawable? {
        val id = navDoc.id
        val minVolume = AudioTrack.getMinVolume()
        val firstDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), 1 - minVolume.compareTo(0.0f), firstDecoded)
        if (id == (firstDecoded[0] as String).intern()) {
            return context?.getDrawable(R.drawable.ic_empty_meetings)
        }

        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val secondDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), packedPositionForGroup.compareTo(0L) + 1, secondDecoded)
        if (id != (secondDecoded[0] as String).intern()) {
            return null
        }
        return context?.getDrawable(R.drawable.ic_empty_contacts)
    }

    private fun getEmptyStateTitle(): String {
        val id = navDoc.id
        val firstDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), 1 - (ViewConfiguration.getDoubleTapTimeout() shr 16), firstDecoded)
        if (id == (firstDecoded[0] as String).intern()) {
            return trHelper.translate("section_title.meetings")
        }

        val secondDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), 1 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), secondDecoded)
        if (id == (secondDecoded[0] as String).intern()) {
            return trHelper.translate("nav_scan.bcx.nocontents.title")
        }
        return ""
    }

    private fun getEmptyStateDescription(blocks: List<BlockInfo<*, *>>): String {
        val id = navDoc.id
        val firstDecoded = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 1, firstDecoded)
        if (id == (firstDecoded[0] as String).intern()) {
            // The title of the only text block serves as description
            val description = blocks.takeIf { isEmptyMeetings(it) }
                ?.filterIsInstance<TextBlockInfo>()
                ?.firstOrNull()
                ?.embeddedBlockData
                ?.let { (it.content as TextContent?)?.titleText }
            if (description != null) {
                return description
            }
        } else {
            val secondDecoded = arrayOfNulls<Any>(1)
            decodeString(charArrayOf(), SystemClock.uptimeMillis().compareTo(0L), secondDecoded)
            if (id == (secondDecoded[0] as String).intern()) {
                return trHelper.translate("nav_scan.bcx.exchanged.instructions")
            }
        }
        return ""
    }
}
