/*
 * Declares an empty sealed base class with no subclasses in this file.
 */
package common

sealed class OtherSealedBase
