package o

/** A banner row ("bannerrow_nav"): its image and title, bound as the plain row. */
open class BannerRowInflater : BaseRowInflater()
