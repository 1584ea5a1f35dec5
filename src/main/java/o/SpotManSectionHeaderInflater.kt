package o

/** A section header row of a spot-man list ("spotmansectionheaderrow_nav"). */
open class SpotManSectionHeaderInflater : BaseRowInflater()
