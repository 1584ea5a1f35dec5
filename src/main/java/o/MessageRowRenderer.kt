/*
 * Renders message list rows on top of BaseRowRenderer. createViewHolder binds the extra views, and
 * setupRow fills body, time, unread orb and level label from MessageRowInfo. applyStyle tints the
 * label, and loadImage picks between clearing the image, an avatar background and an asynchronous
 * ImageLoader fetch. Every override casts its holder to ViewHolder and its info to MessageRowInfo,
 * so the holder must come from createViewHolder.
 */
package o

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.CouchTyper
import common.ImageLoader
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo

class MessageRowRenderer : BaseRowRenderer<BaseRowRenderer.RowHolder, BaseRowInfo>() {

    override fun applyStyle(holder: BaseRowRenderer.RowHolder, info: BaseRowInfo) {
        // Both casts throw if the base renderer passes another holder or info type.
        val viewHolder = holder as ViewHolder
        val messageInfo = info as MessageRowInfo

        super.applyStyle(viewHolder, messageInfo)

        if (viewHolder.labelText != null) {
            // The label background must be a GradientDrawable, or this cast throws. Its fill takes
            // levelColor, and the label text takes textColor.
            val backgroundDrawable = viewHolder.labelText!!.background as GradientDrawable
            backgroundDrawable.color = ColorStateList.valueOf(messageInfo.levelColor)
            viewHolder.labelText!!.setTextColor(ColorStateList.valueOf(messageInfo.textColor))
        }
    }

    /**
     * Handle loading the image if possible
     */
    override fun loadImage(mobileImageUrl: String?, imageView: ImageView?, info: BaseRowInfo?, defaultImage: String?) {
        // A nullable cast, so a null info gives a null rowInfo, but a non-message info still
        // throws.
        val rowInfo = info as MessageRowInfo?
        if (imageView != null) {
            // bad media and no default image so we'll null out the image and exit
            if (TextUtils.isEmpty(mobileImageUrl) && TextUtils.isEmpty(defaultImage)) {
                // Both sources are empty, so the image is cleared and the method returns before
                // the view is made visible.
                imageView.setImageBitmap(null)
                return
            }
            // ensure view always is visible
            imageView.setVisibility(View.VISIBLE)

            // if no placeholder is set then don't set any img
            val placeholder = imageView.getTag(com.reckitt.eventapp.R.id.no_placeholder)
            // Any non-null value under the no_placeholder tag clears the image and stops loading,
            // even when a URL is present.
            if (placeholder != null) {
                imageView.setImageBitmap(null)
                return
            }

            // only try to load mobileImageUrl if it's valid and not the no-photo icon
            if (mobileImageUrl == null || mobileImageUrl!!.contains("icon.nophoto/file.png")) {
                // Reached when the URL is null (the default image was non-empty) or points at the
                // no-photo icon. The avatar is built from the row title; for example, a null URL
                // with defaultImage "x" ends here.
                if (imageView != null && rowInfo != null) {
                    // Only the background is set; an existing bitmap on the view is left as is.
                    imageView.setBackground(BackgroundFactory.instance.create(AvatarHelper.drawableFor(rowInfo.title)))
                }
            } else {
                // if mobileImage is good use that
                ImageLoader.load(mobileImageUrl, imageView, null, true, ImageLoadCallback(this, imageView, rowInfo), null, 32)
            }
        }
    }

    override fun setupRow(holder: BaseRowRenderer.RowHolder, info: BaseRowInfo) {
        val viewHolder = holder as ViewHolder
        val messageInfo = info as MessageRowInfo

        // Base setup runs first, so the message-specific fields below override whatever it shows.
        super.setupRow(viewHolder, messageInfo)

        val body = messageInfo.body

        // An empty body hides the text with INVISIBLE, which keeps its layout space so the row
        // height stays stable.
        viewHolder.bodyText?.let { textView ->
            if (!TextUtils.isEmpty(body)) {
                textView.setText(body)
                textView.setVisibility(View.VISIBLE)
            } else {
                textView.setVisibility(View.INVISIBLE)
            }
        }

        val timeValue = messageInfo.time
        viewHolder.timeText?.let { textView ->
            if (!TextUtils.isEmpty(timeValue)) {
                textView.setText(timeValue)
                textView.setVisibility(View.VISIBLE)
            } else {
                textView.setVisibility(View.INVISIBLE)
            }
        }

        viewHolder.orbImage?.let { imageView ->
            val orbState = messageInfo.status
            // Any status other than exactly "read", including null, shows the orb.
            if ("read" != orbState) {
                imageView.visibility = View.VISIBLE
                // The placeholder is set only when no drawable exists, so a drawable already on a
                // recycled view is kept.
                if (imageView.drawable == null) {
                    imageView.setImageDrawable(PlaceholderDrawable())
                }
            } else {
                // GONE also removes the orb's layout space, unlike the INVISIBLE used for the text
                // fields.
                imageView.visibility = View.GONE
            }
        }

        val label = messageInfo.level
        viewHolder.labelText?.let { textView ->
            if (!TextUtils.isEmpty(label)) {
                textView.setText(label)
                // Screen readers hear the title and level together; for example, title "Update"
                // and level "High" give "Update High".
                textView.setContentDescription("${messageInfo.title} ${messageInfo.level}")
                textView.setVisibility(View.VISIBLE)
            } else {
                textView.setVisibility(View.INVISIBLE)
            }
        }

        val hideImageMustache = "hide_img"
        val mustache = getListDoc().getMustacheTemplates().get(hideImageMustache)
        // A missing or unconvertible "hide_img" template falls back to false, so the image stays
        // shown.
        val hideImage = CouchTyper.toBoolean(mustache, false)

        if (hideImage == true) {
            // This branch only hides the sender image; nothing in setupRow makes it visible again.
            viewHolder.image.setVisibility(View.GONE)
        }
    }

    /**
     * The non-null casts throw if any of these ids is missing from the inflated layout, despite
     * the nullable fields.
     */
    override fun createViewHolder(view: View): BaseRowRenderer.RowHolder {
        val holder = ViewHolder(view)
        holder.titleText = view.findViewById<View>(com.reckitt.eventapp.R.id.title) as TextView
        holder.subtitleText = view.findViewById<View>(com.reckitt.eventapp.R.id.subtitle) as TextView
        holder.image = view.findViewById<View>(com.reckitt.eventapp.R.id.image_sender) as ImageView
        holder.badgeText = view.findViewById<View>(com.reckitt.eventapp.R.id.badge) as TextView
        holder.bodyText = view.findViewById<View>(com.reckitt.eventapp.R.id.body) as TextView
        holder.timeText = view.findViewById<View>(com.reckitt.eventapp.R.id.time) as TextView
        holder.orbImage = view.findViewById<View>(com.reckitt.eventapp.R.id.image_orb) as ImageView
        holder.labelText = view.findViewById<View>(com.reckitt.eventapp.R.id.label) as TextView
        return holder
    }

    /**
     * These extra views start null and are filled only by createViewHolder.
     */
    class ViewHolder(view: View) : BaseRowRenderer.RowHolder(view) {
        var bodyText: TextView? = null
        var timeText: TextView? = null
        var orbImage: ImageView? = null
        var labelText: TextView? = null
    }
}
