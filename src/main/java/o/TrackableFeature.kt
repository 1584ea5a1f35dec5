/*
 * Declares timing, priority, readiness and tracking state for a feature, plus attribute setting.
 */
package o

interface TrackableFeature {

  val startTime:Long
  val priority: Int
  val isReady:Boolean
  val isTracked: Boolean
  val isStarted :Boolean

  fun isTracked(key:String): Boolean
  fun setAttributes( attributes : Map<String,Any?>)

  companion object
}
