package o

object AwaitFirstDownOnPassLambda : () -> Any? {
    // Default value factory: provides no value.
    public override operator fun invoke(): Any? = null
}
