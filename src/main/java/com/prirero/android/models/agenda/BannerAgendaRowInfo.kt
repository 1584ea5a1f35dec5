/*
 * Binds an agenda row that shows a banner image and, when present, a title and start/end times.
 * The image is loaded from the JSON-mapped banner URL and hidden if loading fails; the text fields
 * drive both the visibility of the info layout and the title's left margin.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import common.ImageLoader
import o.DeviceInfo
import o.ViewUtils

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

	@JsonProperty("banner_url")
	private var bannerUrl: String? = null

	/**
	 * Does nothing unless the holder is a BannerAgendaViewHolder.
	 */
	override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
		if (holder is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
			val binding = holder.binding
			// The image is reshown first, so a recycled holder whose image an earlier failed load
			// hid gets a fresh attempt.
			ViewUtils.setVisible(binding.image, true)
			ImageLoader.load(bannerUrl, binding.image, object : ImageLoader.Listener() {
				override fun onLoadingFailed(e: Exception?) {
					ViewUtils.hide(binding.image)
				}
			})

			val bannerInfoLayout = binding.bannerInfoLayout
			ViewUtils.setVisible(bannerInfoLayout, hasElements())
			binding.title.text = title

			val params = binding.title.layoutParams as RelativeLayout.LayoutParams
			// The margin is 80dp when either start or end is non-empty (for example, start empty
			// and end "10:00"), otherwise 8dp.
			params.leftMargin = DeviceInfo.dpToPx(if (hasTimes()) 80.0f else 8.0f).toInt()
			binding.title.layoutParams = params

			binding.startTime.text = start
			binding.endTime.text = end
			binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
		}
	}

	private fun hasElements(): Boolean {
		return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
	}

	private fun hasTimes(): Boolean {
		return !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
	}

	companion object {
		private const val serialVersionUID = 7184085102234557863L
	}
}
