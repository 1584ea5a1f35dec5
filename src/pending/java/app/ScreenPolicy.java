/*
 * Reads screen and resource settings from a held Context, created only through of(context).
 * screenSizeBucket maps dp dimensions to a size bucket, dimension reads a styled layout size and
 * may cap it with a resource value, and isLegacy reports whether the target SDK is below 14.
 * isLegacy gets the class and method names it calls from decode, which builds them from the data
 * byte array, and any failure is rethrown unchecked.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;

 public final class ScreenPolicy {

 public static final int key = 179;
 private static byte[] data = new byte[]{113, -115, 23, 32, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -43, 55, 8, 4, 5, 2, 6, 27, -3, 14, 7, -29, 45, 0, 17};

 public Context context;

 private ScreenPolicy(Context context) {
  this.context = context;
 }

  public static ScreenPolicy of(Context context) {
   return new ScreenPolicy(context);
  }

  // Buckets the screen into sizes 2 to 5 from its dp dimensions.
  public final int screenSizeBucket() {
   short bucket = 3;
   int width = this.context.getResources().getConfiguration().screenWidthDp;
   int height = this.context.getResources().getConfiguration().screenHeightDp;
   // A smallest width or width above 600 dp gives 5; below that, width under 500 keeps 3 (or 2
   // under 360) unless width is above 480 and height above 640, and every other case gives 4; for
   // example 411 by 800 gives 3, 490 by 700 gives 4 and 550 by 900 gives 4.
   if (!(this.context.getResources().getConfiguration().smallestScreenWidthDp <= 600 && width <= 600 && (width <= 960 || height <= 720) && (width <= 720 || height <= 960))) {
    bucket = 5;
   } else if (width < 500 && (width <= 640 || height <= 480) && (width <= 480 || height <= 640)) {
    if (width < 360) {
     bucket = 2;
    }
   } else {
    bucket = 4;
   }

   return bucket;
  }

  /**
   * The SIZE attribute defaults to 0; when the boolean resource is false, the result is capped by
   * a pixel size, and a negative special value such as MATCH_PARENT (-1) passes through the cap
   * unchanged.
   */
  public final int dimension() {
   TypedArray attributes = this.context.obtainStyledAttributes(null, AppStyleables.Sizing.ATTRS, 2130968584, 0);
   int layoutDimension = attributes.getLayoutDimension(AppStyleables.Sizing.SIZE, 0);
   Resources resources = this.context.getResources();
   int result = layoutDimension;
   if (!this.context.getResources().getBoolean(2131034112)) {
    result = Math.min(layoutDimension, resources.getDimensionPixelSize(2131165193));
   }

   // The TypedArray is recycled only after its value is read, and it must not be used afterward.
   attributes.recycle();
   return result;
  }

  // Fetches the ApplicationInfo through reflection and checks for a target SDK below 14.
  public final boolean isLegacy() {
   try {
    Context context = this.context;
    ApplicationInfo info;
    try {
     // decode produces the class name here and the method name below; the method is invoked with
     // no arguments on the held context, and its result is cast to ApplicationInfo.
     byte first = data[41];
     Object[] firstOut = new Object[1];
     decode(first, (byte) (first + 1), data[41], firstOut);
     Class<?> type = Class.forName((String) firstOut[0]);
     byte second = data[41];
     Object[] secondOut = new Object[1];
     decode((byte) (key & 5), second, (byte) (second + 1), secondOut);
     info = (ApplicationInfo) type.getMethod((String) secondOut[0], null).invoke(context, null);
    } catch (Throwable e) {
     Throwable cause = e.getCause();
     if (cause != null) {
      throw cause;
     }
     throw e;
    }
    // A target SDK of 13 gives true; 14 and above give false.
    return info.targetSdkVersion < 14;
   } catch (Throwable thrown) {
    throw sneakyThrow(thrown);
   }
  }

  // Decodes an obfuscated string from data into out[0].
  private static void decode(byte valueSeed, int indexSeed, short lengthSeed, Object[] out) {
   // Length is 23 minus five times lengthSeed, and the start offset and first char come from the
   // other two seeds; each later char is the previous one plus the next data byte minus 8.
   int length = 23 - lengthSeed * 5;
   int index = 26 - indexSeed * 22;
   int value = 97 + 6 * valueSeed;
   byte[] source = data;
   byte[] result = new byte[length];
   int last = length - 1;
   int position = 0;
   if (source == null) {
    value = last + index - 8;
    index++;
   }
   while(true) {
    result[position] = (byte) value;
    if (position == last) {
     // This constructor uses each byte as the low byte of a char whose high byte is 0.
     out[0] = new String(result, 0);
     return;
    }
    byte delta = source[index];
    position += 1;
    index++;
    value = value + delta - 8;
   }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
   // Generic erasure removes the cast to T, so the original throwable propagates unchanged; the
   // RuntimeException return type lets callers write throw sneakyThrow(...).
   throw (T) thrown;
  }

}
