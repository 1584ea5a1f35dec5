package o

import android.graphics.drawable.Drawable

/** Avatars of people without a photo. */
object AvatarHelper {
    /** The initials of [name] on a circle ([InitialsDrawable]); an empty circle when it has none. */
    @JvmStatic
    fun drawableFor(name: String?): Drawable = InitialsDrawable.create(NameFormatter.initials(name ?: "") ?: "")
}
