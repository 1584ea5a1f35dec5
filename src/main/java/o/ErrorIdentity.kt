/*
 * Singleton identity whose id is drawn once at random by its base class.
 */
package o

object ErrorIdentity : RandomIdentity()
