/*
 * Declares recycling and membership checks for bitmaps, each accepting null.
 */
package o

import android.graphics.Bitmap

interface BitmapCache {
  fun recycle(bitmap: Bitmap?)
  fun recycle(bitmap: Bitmap?, decode: Boolean)
  fun contains(bitmap: Bitmap?): Boolean
}
