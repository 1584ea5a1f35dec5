/*
 * Singleton function object; each invocation returns a new ViewIdHolder.
 */
package o

object ViewIdHolderFactory : () -> ViewIdHolder {
    override fun invoke(): ViewIdHolder = ViewIdHolder()
}
