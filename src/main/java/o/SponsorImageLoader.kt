/*
 * Shows one sponsor image per run, cycling through the theme node's sponsors.images array. Each
 * run advances a counter and computes a 16:10 image size from the display's short side. It picks
 * the entry at counter modulo the array length, looks up its drawable in a map keyed by that
 * position, and posts the layout and drawable change to the main thread. If reading the entry
 * throws, the error is reported and the run ends without touching the view.
 */
package o

import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.CouchTyper
import java.util.HashMap
import org.apache.commons.lang3.NotImplementedException
import common.ErrorReporter
import shared.AppContext

class SponsorImageLoader(
    private val screen: LoadingScreen,
    private val root: JsonNode
) : Runnable {

    /**
     * Starts at -1 because run increments it before use, so the first run shows entry 0.
     */
    private var index = -1

    private val drawables = HashMap<Int, BitmapDrawable>()

    override fun run() {
        val deviceInfo = AppContext.instance

        ++this.index

        val display = screen.getFragment().let { it.activity!!.windowManager.defaultDisplay }
        val size = Point()
        display.getSize(size)

        var contentWidth = size.x
        var contentHeight = size.y

        val marginTop = root.path("sponsors").path("margin_top").asText()
        if (marginTop != null && marginTop.isNotEmpty()) {
            CouchTyper.toFloatOrNull(marginTop)
        }

        // Swaps the values so contentWidth is always the short side, which keeps sizes the same in
        // both orientations; 1920x1080 becomes 1080x1920.
        if (contentWidth > contentHeight) {
            val i = contentHeight
            contentHeight = contentWidth
            contentWidth = i
        }

        // The image spans 60% of the short side on tablets and 80% on phones; a 1080 px phone
        // gives 864.
        val imageWidth = (
            if (deviceInfo.isTablet()) Math.round(contentWidth * 0.6)
            else Math.round(contentWidth * 0.8)
        ).toInt()
        // Applies a 16:10 ratio: 864 wide gives 864*10/16 = 540 high.
        val imageHeight = Math.round(imageWidth * 10.toFloat() / 16)

        // Places the image so its bottom meets the long side: 1920 - 540 = 1380.
        val topMargin = Math.round((contentHeight - imageHeight).toFloat())

        val sponsors = root.path("sponsors").path("images")
        if (sponsors != null && sponsors.size() != 0) {
            sponsors.path(this.index % sponsors.size())

            val drawable: BitmapDrawable? = try {
                if (sponsors.get(index % sponsors.size()) == null)
                    throw NotImplementedException("We need to understand and fix this logic.")

                drawables[index % sponsors.size()]
            } catch (e: Exception) {
                ErrorReporter.report(e)
                return
            }
            drawable!!.setDither(true)

            val handler = Handler(Looper.getMainLooper())
            // View changes are posted to the main looper because views may only be modified on
            // that thread, whichever thread calls run.
            handler.post {
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.width = imageWidth
                layoutParams.height = imageHeight
                layoutParams.setMargins(0, topMargin, 0, 0)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

                screen.holder!!.sponsors.layoutParams = layoutParams
                screen.holder!!.sponsors.setImageDrawable(drawable)
                screen.holder!!.sponsors.visibility = View.VISIBLE
            }
            return
        }
    }

}
