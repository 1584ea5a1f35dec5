package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Declared nowhere in the first commit; written from `o.CenterSnapHelper`, whose snap check names only its
 * `Holder`: a carousel's items, which that helper centres. No file of the first commit makes a carousel over a
 * `RecyclerView` (its carousels page with a `ViewPager`), so what it shows is said nowhere: abstract, with only
 * the holder type.
 */
abstract class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.Holder>() {
    open class Holder(view: View) : RecyclerView.ViewHolder(view)
}
