/*
 * Adds each item to a container that must be a MutableList.
 */
package o

class ListAccumulator : Accumulator<Any?, Any?> {
  override fun accept(list: Any?, item: Any?) {
    (list as MutableList<Any?>).add(item)
  }
}
