package o

import android.view.View
import android.widget.ImageView
import com.reckitt.eventapp.R

/** Declared nowhere in the first commit (written from o.BannerOverlayStyler): a banner row's views. */
class BannerHolder(view: View) : RowInflater.ViewHolder(view) {

    @JvmField val views = Views(view.findViewById(R.id.image), view.findViewById(R.id.overlay), view.findViewById(R.id.border))

    /** The banner's image, the overlay over it and the circle whose border takes the row's colour. */
    class Views(@JvmField val imageView: ImageView, @JvmField val overlayView: View, @JvmField val borderView: View)
}
