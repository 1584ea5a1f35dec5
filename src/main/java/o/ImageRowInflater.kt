/*
 * Fills a ViewFlipper row with images from asynchronously loaded data. bind starts a coroutine
 * that takes the first record from the nav document's source loader and hands it to bindImages.
 * bindImages renders the "images" template against the row's raw data and parses the result as a
 * JSON list of URLs. bindImageItems pairs those URLs with the record's image keys and on_tap
 * entries, and one ImageView is added per pair. The imageItems map is rebuilt on each bind and
 * read again by click listeners, so a tap acts on whatever the latest bind stored.
 */
package o

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.ScopeHolder
import common.TemplateRenderer

@Deprecated("")
class ImageRowInflater : RowInflater<RowInflater.RowViewHolder, BaseRowInfo>(0.toByte()) {

    class NoopRunnable private constructor() : Runnable {
        lateinit var source: Sources.Source

        constructor(source: Sources.Source) : this() {
            this.source = source
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }

    private var viewFlipper: ViewFlipper? = null

    override fun bind(holder: RowInflater.RowViewHolder, info: BaseRowInfo) {
        super.bind(holder, info)

        // The holder's itemView must be a ViewFlipper, or this cast throws.
        viewFlipper = holder.itemView as ViewFlipper

        ScopeHolder.scope.launch {
            val sources = navDoc!!.sourceLoader
                ?.load<List<Map<String, Any?>>>()
                ?.catch { }
                ?.firstOrNull()
            // catch swallows load errors, so a failed, empty or missing load leaves nothing bound;
            // only the first record is used.
            sources?.firstOrNull()?.let {
                bindImages(holder, info, it)
            }
        }
    }

    private fun bindImages(holder: RowInflater.RowViewHolder, info: BaseRowInfo, source: Map<String, Any?>) {
        // The rendered images template is a JSON list of image URLs
        val template = navDoc!!.mustacheTemplates["images"] as String?
        val images = source["images"] as? List<String>
        // The record's key list is put into rawData so the template can reference it while
        // rendering.
        info.rawData["images"] = images
        val renderedImages: String = TemplateRenderer.render(template, info.rawData)
        val urls = ObjectMapperFactory.getObjectMapper().readValue(renderedImages, object : TypeReference<List<String>>() {})
        bindImageItems(images, urls, source)
        val recycleHeight = DimensionUtils.toPixels((navDoc as RowNavDoc).rowHeight).toInt()
        // A row height of zero or less, in pixels, falls back to MATCH_PARENT for each flipper
        // child.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (recycleHeight > 0) recycleHeight else ViewGroup.LayoutParams.MATCH_PARENT)
        // Views from a previous bind are dropped so a rebound holder does not accumulate images.
        viewFlipper!!.removeAllViews()
        for (img in imageItems.keys) {
            val imageTemplateItem = imageItems[img]!!
            if (imageTemplateItem.url != null) {
                val image = ImageView(holder.itemView.context)
                image.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                loadImage(imageTemplateItem.url!!, image, info, "")
                viewFlipper!!.addView(image, layoutParams)
                if (imageTemplateItem.onTap != null) {
                    // The key is stored on the view so the listener looks the entry up in
                    // imageItems at tap time.
                    image.tag = img
                    image.setOnClickListener { imageView ->
                        val key = imageView.tag as String
                        val imageTemplateItem1 = imageItems[key]
                        if (imageTemplateItem1?.onTap != null) {
                            val renderedValues = RenderValues(imageTemplateItem1.onTap)
                            // Each nav event spec yields its own rendered target and broadcast, so
                            // one tap can send several broadcasts.
                            for (navEvent in navDoc!!.navEventSpecs) {
                                val renderedTarget: String = TemplateRenderer.render(navEvent.target, renderedValues)
                                val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                intent.putExtra("target", renderedTarget)
                                LocalBroadcastManager.getInstance(AppContextHolder.appContext()).sendBroadcast(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class ImageItem {
        var url: String? = null
        var onTap: Map<String, Any?>? = null
    }

    // Image key -> its URL and tap action, in display order
    private val imageItems: MutableMap<String, ImageItem> = LinkedHashMap()

    /**
     * Pairs entries by index: keys [a, b, c] with URLs [u1, u2] give a→u1 and b→u2, and c is
     * dropped for lacking a URL. A shorter on_tap list leaves the later onTap values null. A
     * repeated key overwrites the earlier value but keeps its first position.
     */
    private fun bindImageItems(imageItemKeys: List<String>?, imageItemValues: List<String>?, source: Map<String, Any?>) {
        imageItems.clear()
        // If either list is null, the map stays empty and no images are shown.
        if (imageItemKeys == null || imageItemValues == null) {
            return
        }

        val imageOnTap = source["on_tap"] as List<Map<String, Any?>>?
        var i = 0
        val size = imageItemKeys.size

        while (i < size) {
            val imageItem = ImageItem()
            if (i < imageItemValues.size) {
                imageItem.url = imageItemValues[i]
            }

            if (imageOnTap != null && i < imageOnTap.size) {
                imageItem.onTap = imageOnTap[i]
            }

            if (imageItem.url != null) {
                imageItems[imageItemKeys[i]] = imageItem
            }
            i++
        }
    }
}
