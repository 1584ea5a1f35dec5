/*
 * Declares bitmap lookup by size and config, return to the pool, and level-based trimming.
 */
package o

import android.graphics.Bitmap

interface BitmapPool {

  fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?
  fun getOrCreate(width: Int, height: Int, config: Bitmap.Config): Bitmap
  fun put(bitmap: Bitmap?)
  fun trimMemory(level: Int)

  companion object
}
