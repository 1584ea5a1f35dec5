/*
 * Declares a single callback whose run method takes nothing and returns nothing.
 */
package o

interface NdkCrashCallback {
  fun run()
}
