/*
 * Supplies a new empty mutable list on each get call, so containers are never shared.
 */
package o

class ArrayListSupplier : SourceHandle<Any?> {
  override fun get(): Any = mutableListOf<Any?>()
}
