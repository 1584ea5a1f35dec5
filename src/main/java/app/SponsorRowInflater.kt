/*
 * Binds sponsor rows: createViewHolder finds the title, sender image and label views, applyTheme
 * colours the label from the row's level colours, and bind fills or hides the label and may hide
 * the sender image. Each override first casts the holder to SponsorHolder and the row to
 * SponsorRowInfo, so other types throw ClassCastException. loadImage loads a cropped, rounded
 * image unless the view opts out.
 */
package app

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import common.ImageLoader
import o.RowInflater

internal class SponsorRowInflater : RowInflater<RowInflater.ViewHolder, BaseRowInfo>() {

    override fun loadImage(imageUrl: String?, imageView: ImageView?, rowInfo: BaseRowInfo?, inverseFilter: String?) {
        rowInfo as SponsorRowInfo
        // TextUtils.isEmpty counts null as empty, so the view is cleared only when there is
        // neither a URL nor a filter to apply.
        if(TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(inverseFilter)) {
            imageView?.setImageBitmap(null)
            return
        }

        // make image visible
        imageView?.visibility = View.VISIBLE
        // A view tagged no_placeholder is cleared instead of loaded, yet it stays VISIBLE because
        // that was set just above.
        if(imageView?.getTag(R.id.no_placeholder) != null) {
            imageView.setImageBitmap(null)
            return
        }

        // 8dp in pixels
        val radius = (8f * Resources.getSystem().displayMetrics.density).toInt()
        // The radius truncates toward zero, so density 1.5 gives 12 px and density 2.75 gives 22
        // px.
        imageView?.let { ImageLoader.loadImage(imageUrl, it, null, filter = inverseFilter, crop = true, cornerRadius = radius) }
    }

    override fun createViewHolder(view: View): RowInflater.ViewHolder {
        // labelView is lateinit, so it must be assigned here before applyTheme or bind touches it.
        return SponsorHolder(view).apply {
            title = view.findViewById(com.reckitt.eventapp.R.id.title)
            senderImage = view.findViewById(R.id.image_sender)
            labelView = view.findViewById(R.id.label)
        }
    }

    override fun applyTheme(holder: RowInflater.ViewHolder, rowInfo: BaseRowInfo) {
        holder as SponsorHolder
        rowInfo as SponsorRowInfo
        // The base theme runs first, so the label colours set below override anything it applies
        // to that view.
        super.applyTheme(holder, rowInfo)

        (holder.labelView.background as GradientDrawable).apply {
            // This requires the label background to be a GradientDrawable and changes that
            // drawable in place.
            color = ColorStateList.valueOf(rowInfo.levelColor)
        }

        holder.labelView.apply {
            setTextColor(ColorStateList.valueOf(rowInfo.textColor))
        }
    }

    override fun bind(holder: RowInflater.ViewHolder, rowInfo: BaseRowInfo) {
        holder as SponsorHolder
        rowInfo as SponsorRowInfo
        super.bind(holder, rowInfo)

        val label = rowInfo.levelText
        if(!TextUtils.isEmpty(label)) {
            holder.labelView.text = label
            // Joins the title and level so the label is announced with its sponsor, e.g. "Acme
            // Gold".
            holder.labelView.contentDescription = "${rowInfo.title} ${rowInfo.levelText}"
            holder.labelView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.labelView.visibility = View.INVISIBLE
        }

        // hide the sender image when the nav doc asks for it
        val hideImg = navDoc?.mustacheTemplates?.get("hide_img") ?: false
        // hideImg is false when navDoc or the key is missing. Only a result of exactly true hides
        // the image, and this branch never makes it visible again.
        if(CouchTyper.toBooleanOrNull(hideImg) == true) {
            holder.senderImage?.visibility = View.GONE
        }
    }

    class SponsorHolder(rowView: View) : RowInflater.ViewHolder(rowView) {
        lateinit var labelView: TextView
    }

}
