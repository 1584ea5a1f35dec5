package o

/** A sync row ("syncrow_nav"): its title and state. */
open class SyncRowInflater : SyncStatusRowBinder()
