/*
 * Declares a sealed base whose only subclass here is the SingletonCase object.
 */
package common

sealed class SealedBase

object SingletonCase : SealedBase()
