/*
 * Image loader callback that shows the loaded drawable as a bitmap in the attachment icon, or
 * hides the icon on failure.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import common.BitmapUtils
import common.ImageLoader

class AttachmentIconLoadingListener(private val attachmentIcon: ImageView) : ImageLoader.Listener() {

    override fun onLoadingFailed(e: Exception?) {
        // GONE also frees the icon's layout space.
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(resource: Drawable?) {
        attachmentIcon.setImageBitmap(BitmapUtils.toBitmap(resource))
    }

}
