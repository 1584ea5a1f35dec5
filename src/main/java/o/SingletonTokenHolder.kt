/*
 * Exposes one shared Token object through token(), always that same instance.
 */
package o

object SingletonTokenHolder {

    private val currentToken: Token = Token

    fun token(): Token = currentToken

    object Token
}
