package o

object DefaultRippleInvoker : Function0<ColorResult> {
    /**
     * Zero-argument factory: every call returns ColorResult.defaultValue().
     */
    override fun invoke(): ColorResult = ColorResult.defaultValue()
}
