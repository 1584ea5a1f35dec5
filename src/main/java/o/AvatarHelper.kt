package o

import android.graphics.drawable.Drawable

/** Avatars of people without a photo. */
object AvatarHelper {
    /** The initials of [name] on a circle of the colour its name picks ([AvatarFactory]); an empty circle when it has none. */
    @JvmStatic
    fun drawableFor(name: String?): Drawable = AvatarFactory.build(AvatarFactory.initialsOf(name ?: ""), AvatarFactory.colorOf((name ?: "").hashCode()))
}
