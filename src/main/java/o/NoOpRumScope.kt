/*
 * Declares one shared StopActionBase instance that overrides nothing.
 */
package o

object NoOpRumScope : StopActionBase() { }
