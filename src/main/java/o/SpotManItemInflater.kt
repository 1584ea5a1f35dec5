package o

/** An item row of a spot-man list ("spotmanitemrow_nav"). */
open class SpotManItemInflater : BaseRowInflater()
