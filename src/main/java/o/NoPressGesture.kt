package o

object NoPressGesture {
    @JvmStatic
    public val noPressGesture: ContentProvider<TapPressGesture> = StaticContentProvider(NoPressGestureFactory)

}

/** Default value factory for [NoPressGesture.noPressGesture]. */
object NoPressGestureFactory : () -> TapPressGesture {
    public override operator fun invoke(): TapPressGesture = TapPressGesture(0.toByte())
}
