package o

/** The read position of [StackedIconsView]'s string reader (declared nowhere; written from that caller). */
class IndexHolder {
    @JvmField
    var position = 0

    /** The read position under the name ForwardingClickListener's string reader uses. */
    @JvmField
    var index = 0
}
