/*
 * Binds a row that follows the syncing state from SyncStatus. Each bind subscribes a
 * SyncStateObserver to the isSyncing LiveData and keeps one observer per row view in a weak map.
 * On each state change the observer renders either the syncing_ or the synced_ mustache templates
 * from the nav document against the row's raw data. It then sets the title and loads the image.
 * Once the image has loaded, RotatingImageListener starts or clears an endless spin on it and
 * shows it.
 */
package o

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import common.ImageLoader
import common.TemplateRenderer as MustacheRenderer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.lang.ref.WeakReference
import java.util.WeakHashMap

open class SyncStatusRowBinder : RowInflater<RowInflater.ViewHolder, BaseRowInfo>() {

    /** The observer currently attached for each bound row view, keyed weakly by that view. */
    private val observers = WeakHashMap<ViewGroup, Pair<LiveData<Boolean>, SyncStateObserver>>()

    /** Spins the loaded image endlessly when [rotating] is "true". */
    class RotatingImageListener internal constructor(
        private val rotating: String,
        private val view: ImageView
    ) : ImageLoader.Listener() {
        override fun onLoadingComplete(resource: Drawable?) {
            if (rotating.equals("true", ignoreCase = true)) {
                // Pivots about the view's centre (0.5 of its own width and height) and turns from
                // 0 to 359 degrees every 1000 ms, looping without end.
                val rotateAnim = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }
                view.startAnimation(rotateAnim)
            } else {
                // Drops any spin left from an earlier load into this same ImageView, for example
                // when the state goes from syncing to synced.
                view.animation = null
            }
            ViewUtils.show(view)
        }
    }

    override fun bind(holder: RowInflater.ViewHolder, info: BaseRowInfo) {
        super.bind(holder, info)
        val view = holder.itemView as ViewGroup
        val viewRef = WeakReference(view)
        // Because the observer below is attached with observeForever, it also receives the current
        // value at once if the LiveData already holds one.
        val valueData = SyncStatus.getInstance().isSyncing()
        // observeForever has no lifecycle, so a rebind of the same view replaces its earlier
        // observer. Each also removes itself once its view has been collected.
        observers.remove(view)?.let { (oldData, oldObserver) -> oldData.removeObserver(oldObserver) }
        val observer = SyncStateObserver(viewRef, valueData, this,
            info)
        // Recorded before subscribing, so the next bind of this same view can find this observer
        // and remove it.
        observers[view] = valueData to observer
        valueData.observeForever(
            observer
        )
    }

    /** Updates the row's title and image whenever the syncing state changes. */
    class SyncStateObserver internal constructor(
        private val reference: WeakReference<ViewGroup>,
        private val data: LiveData<Boolean>,
        private val scope: SyncStatusRowBinder,
        private val info: BaseRowInfo
    ) : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            // The row's view is gone, so stop observing.
            val view: ViewGroup = reference.get() ?: run {
                data.removeObserver(this)
                return
            }
            // Rows without raw data render their templates against an empty map.
            val values = info.rawData ?: emptyMap()
            // Requires navDoc to be set on the binder by the time any state change arrives, or the
            // !! throws.
            val doc = scope.navDoc!!
            val mustacheTemplates = doc.mustacheTemplates
            val isSyncing = t
            val title: String
            val imgSrc: String
            val imgRotating: String
            if (isSyncing) {
                // A missing template key comes through as a null String, while an entry that is
                // not a String makes the cast throw.
                title = MustacheRenderer.render(mustacheTemplates["syncing_title"] as String?, values)
                imgSrc = MustacheRenderer.render(mustacheTemplates["syncing_img"] as String?, values)
                imgRotating = MustacheRenderer.render(mustacheTemplates["syncing_img_rotating"] as String?, values)
            } else {
                title = MustacheRenderer.render(mustacheTemplates["synced_title"] as String?, values)
                imgSrc = MustacheRenderer.render(mustacheTemplates["synced_img"] as String?, values)
                imgRotating = MustacheRenderer.render(mustacheTemplates["synced_img_rotating"] as String?, values)
            }
            val titleView = view.findViewById<TextView>(com.reckitt.eventapp.R.id.title)
            if (titleView != null) {
                titleView.text = title
                // An empty rendered title hides the title view.
                ViewUtils.setVisible(titleView, !title.isNullOrEmpty())
            }
            val imageView = view.findViewById<ImageView>(com.reckitt.eventapp.R.id.image)
            if (imageView != null) {
                // The rotating flag reaches the listener as a rendered string and is compared
                // case-insensitively to "true" only after loading completes.
                ImageLoader.load(
                    imgSrc, imageView,
                    RotatingImageListener(imgRotating, imageView)
                )
            }
        }
    }
}
