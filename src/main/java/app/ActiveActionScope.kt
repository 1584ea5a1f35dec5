/*
 * Declares a shared ActionScope singleton with no members of its own.
 */
package app

object ActiveActionScope : ActionScope()
