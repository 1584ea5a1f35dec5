package o

/** A profile row ("profilerow_nav", "profile_new_row_nav"): name, subtitle and photo. */
open class SpotManProfileInflater : BaseRowInflater()
