/*
 * Maps any value to itself unchanged, for use as a collector finisher.
 */
package o

import java.util.function.Function as Mapper

class IdentityFinisher : Mapper<Any?, Any?> {
  override fun apply(t: Any?): Any? = t
}
