/*
 * Contract for types that expose a read-only view name string.
 */
package shared

interface ViewNameProvider {
  val viewName: String
}
