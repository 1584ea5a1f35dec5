package o

/** The read position of [StackedIconsView]'s string reader (declared nowhere; written from that caller). */
class IndexHolder {
    @JvmField
    var position = 0
}
