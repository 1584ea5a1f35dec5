/*
 * A stateless singleton subtype of SizeSpec with no members of its own.
 */
package o

object UnsetSizeDecider : SizeSpec()
