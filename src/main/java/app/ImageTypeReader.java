/*
 * A drag handle drawable that anchors itself at the vertical middle of the right edge of an
 * annotation's bounding box and projects that anchor to screen coordinates, shifted sideways by a
 * fixed offset. The constructor subscribes to the annotation's property changes and `release`
 * unsubscribes, so property 9 changes move the handle only between those two calls. Before each
 * screen update, a check runs through reflection. It either reuses a stored pair of integer arrays
 * or recomputes and stores them, and then fails hard when their first entries differ. The private
 * static helpers build the reflective class, method and field names from keys and byte tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class ImageTypeReader extends DrawableHandle implements rh {
  public static final int keyOffset = 188;
  public static final int keyBase = 90;
  private static long charKey = -1683359590894226290L;
  public static final byte[] emptyBytes = new byte[]{};
  private static byte[] secondaryBytes = new byte[]{};
  /**
   * Copied once from the settings at construction, so later edits to those settings do not move
   * this handle.
   */
  private final int horizontalOffset;

  public ImageTypeReader(Drawable drawable, final AnnotationModel item, final HandleSettings snapSettings) {
    super(drawable, item, snapSettings);
    this.horizontalOffset = snapSettings.offsetX;
    // Registering before the first `updatePosition` call means no property change can be missed
    // between construction and the initial placement.
    item.propertyManager.addOnAnnotationPropertyChangeListener(this);
    this.updatePosition();
  }

  @Override
  public final void release() {
    super.release();
    // Without this the annotation's property manager keeps a reference to the handle and keeps
    // calling `updatePosition` on it.
    this.item.propertyManager.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  public final void onAnnotationPropertyChange(final AnnotationModel annotation, final int propertyKey, final Object oldValue, final Object newValue) {
    // Only property key 9 repositions the handle; changes to any other key are ignored.
    if (propertyKey == 9) {
      this.updatePosition();
    }
  }

  @Override
  protected final void updatePosition() {
    this.item.getBoundingBox(this.itemBounds);
    // The y value is `top - (top - bottom) * 0.5`, the midpoint of the box. For example, with top
    // 100 and bottom 40 it is 100 - 30 = 70.
    this.anchorPoint.set(this.itemBounds.right, this.itemBounds.top - (this.itemBounds.top - this.itemBounds.bottom) * 0.5f);
    // Called only after `anchorPoint` has been set for the current bounding box.
    super.updatePosition();
  }

  @Override
  public final void updateScreenPosition(final Matrix matrix) {
    try {
      // Loads or recomputes two stored values and fails when they differ.
      integrityCheck: {
        Object[] values;
        valuesReady: {
          byte fieldKey;
          // Leaving this block by `break useCache` takes the recompute path below. Falling through
          // to its end reuses the stored arrays instead.
          useCache: {
            try {
              final Class holder = (Class) ClassResolver.resolve(Color.green(0) + 130, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47, (char) (ExpandableListView.getPackedPositionType(0L) + 18488));
              fieldKey = (byte) 46;
              final byte nameKey = (byte) (emptyBytes[14] - 1);
              final long storedValue = holder.getField(decryptString(fieldKey, nameKey, nameKey)).getLong(null);
              // A stored value of -1 forces a recompute.
              if (storedValue == -1L) {
                break useCache;
              }
              final char[] encodedClass = {};
              final int classKey = 4560 - TextUtils.indexOf("", '0', 0);
              final Object[] className = new Object[1];
              decodeChars(encodedClass, classKey, className);
              final Class<?> lookupClass = Class.forName((String) className[0]);
              final char[] encodedMethod = {};
              final int methodKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 54959;
              final Object[] methodName = new Object[1];
              decodeChars(encodedMethod, methodKey, methodName);
              // The stored arrays are reused only while the stored value plus 1970 is not below
              // the value returned by the reflective call.
              if (storedValue + 1970L < ((Long) lookupClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                break useCache;
              }
            } catch (Exception e) {
              // Any reflective failure here becomes a `RuntimeException` with no message, and the
              // original exception is dropped.
              throw new RuntimeException();
            }
            final Class holder = (Class) ClassResolver.resolve(130 - View.resolveSize(0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 47, (char) (18488 - View.combineMeasuredStates(0, 0)));
            final byte[] key = emptyBytes;
            values = (Object[]) holder.getField(decryptString((byte) (key[14] - 1), (byte) -key[4], key[8])).get(null);
            // Skips the recompute path and goes straight to the comparison with the cached arrays.
            break valuesReady;
          }
          final char[] encodedClass = {};
          final int classKey = 26627 - (ViewConfiguration.getScrollBarSize() >> 8);
          final Object[] className = new Object[1];
          decodeChars(encodedClass, classKey, className);
          final Class<?> lookupClass = Class.forName((String) className[0]);
          final char[] encodedMethod = {};
          final int methodKey = 63576 - MotionEvent.axisFromString("");
          final Object[] methodName = new Object[1];
          decodeChars(encodedMethod, methodKey, methodName);
          // A static no-argument method is invoked to obtain a `Context`.
          Context context = (Context) lookupClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          // When no context is available, the whole check is skipped and only the screen
          // positioning below runs.
          if (context == null) {
            break integrityCheck;
          }
          int computedValue;
          try {
            final Object[] selfArgs = { this };
            final byte classNameKey = (byte) (secondaryBytes[5] - 1);
            final Object[] helperClassName = new Object[1];
            decodeBytes(classNameKey, classNameKey, classNameKey, helperClassName);
            final Class<?> helperClass = Class.forName((String) helperClassName[0]);
            final byte methodNameKey = secondaryBytes[5];
            final byte methodNameLength = secondaryBytes[5];
            final Object[] helperMethodName = new Object[1];
            decodeBytes(methodNameKey, (byte) (methodNameKey - 1), methodNameLength, helperMethodName);
            // The helper receives this handle as its single argument and returns the integer
            // passed on to the next call.
            computedValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, selfArgs);
          } catch (Throwable e) {
            // Reflective invocation wraps the callee's exception, so the cause is rethrown when
            // present and the caller sees the helper's own error. Otherwise the caught throwable
            // itself is rethrown.
            final Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            final Object[] computeArgs = new Object[2];
            computeArgs[1] = computedValue;
            computeArgs[0] = context;
            // Produces the array pair from the context and the computed integer. Index 0 and index
            // 1 each hold an `int[]`.
            values = (Object[]) ((Class) ClassResolver.resolve(Color.alpha(0) + 130, TextUtils.indexOf("", "", 0) + 47, (char) (TextUtils.lastIndexOf("", '0') + 18489))).getMethod(decryptString(emptyBytes[51], fieldKey, (byte) (fieldKey >>> 1)), Context.class, int.class).invoke(null, computeArgs);
          } catch (Throwable e) {
            final Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          final int classId = TextUtils.indexOf("", "", 0, 0) + 130;
          final int classVariant = (ViewConfiguration.getJumpTapTimeout() >> 16) + 47;
          final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          final Class storeClass = (Class) ClassResolver.resolve(classId, classVariant, (char) (18488 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)));
          final byte[] key = emptyBytes;
          // Stores the new arrays in the same static field read on the cached path, so the next
          // call can reuse them.
          storeClass.getField(decryptString((byte) (key[14] - 1), (byte) -key[4], key[8])).set(null, values);
          long currentValue;
          try {
            final char[] encodedSourceClass = {};
            final int sourceClassKey = TextUtils.indexOf("", '0') + 4562;
            final Object[] sourceClassName = new Object[1];
            decodeChars(encodedSourceClass, sourceClassKey, sourceClassName);
            final Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
            final char[] encodedSourceMethod = {};
            final long uptimeMillis = SystemClock.uptimeMillis();
            final int sourceMethodKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 54958;
            final Object[] sourceMethodName = new Object[1];
            decodeChars(encodedSourceMethod, sourceMethodKey, sourceMethodName);
            currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          final Long boxedValue = currentValue;
          final int resolveId = 130 - Color.argb(0, 0, 0, 0);
          final int resolveVariant = View.combineMeasuredStates(0, 0) + 47;
          final long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          final Class valueClass = (Class) ClassResolver.resolve(resolveId, resolveVariant, (char) ((actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 18487));
          final byte nameKey = (byte) (emptyBytes[14] - 1);
          // Records the current value in the field read at the start, which restarts the reuse
          // window checked above.
          valueClass.getField(decryptString(fieldKey, nameKey, nameKey)).set(null, boxedValue);
        }
        // Only the first entry of each array is compared.
        final int expected = ((int[]) values[1])[0];
        final int actual = ((int[]) values[0])[0];
        if (actual != expected) {
          new MismatchEvent(actual, expected, 512);
          // `actual * (actual - 1)` is a product of two consecutive integers and is even even
          // after overflow, so the index below is -1. With actual 3 it is 3*2%2-1 = -1. A negative
          // actual already throws here when the array is created.
          final int[] codes = new int[actual];
          final int lastIndex = actual - 1;
          codes[lastIndex] = 1;
          // Always throws when the values differ.
          Toast.makeText(null, codes[actual * lastIndex % 2 - 1], 1).show();
        }
      }
      super.updateScreenPosition(matrix);
      wp.a(this.anchorPoint, this.screenPoint, matrix);
      // The offset is added after the matrix step, so it is not scaled by the matrix.
      this.screenPoint.x += this.horizontalOffset;
      // The bounds are centered on the shifted point. With x 50 and halfWidth 12, left is 38 and
      // right is 62.
      this.screenBounds.top = this.screenPoint.y - this.halfHeight;
      this.screenBounds.bottom = this.screenPoint.y + this.halfHeight;
      this.screenBounds.left = this.screenPoint.x - this.halfWidth;
      this.screenBounds.right = this.screenPoint.x + this.halfWidth;
      this.screenBounds.round(this.drawBounds);
    } catch (Throwable throwable) {
      // `rethrow` never returns normally. It rethrows the original throwable unwrapped, including
      // checked exceptions that this method does not declare.
      throw rethrow(throwable);
    }
  }

  // Decodes chars that were XOR-ed with their index times the key.
  private static void decodeChars(final char[] encoded, final int key, final Object[] result) {
    final DecodeState state = new DecodeState();
    state.key = key;
    final long[] mixed = new long[encoded.length];
    for (state.index = 0; state.index < encoded.length; ++state.index) {
      // Each element is XORed with its index times the key and with a constant derived from
      // `charKey`. The mix is kept in a long until the narrowing below.
      mixed[state.index] = (long)encoded[state.index] ^ (long)state.index * state.key ^ (ImageTypeReader.charKey ^ 0xEFA351BFFD58EC8BL);
    }
    final char[] decoded = new char[encoded.length];
    for (state.index = 0; state.index < encoded.length; ++state.index) {
      // The narrowing keeps only the low 16 bits of each mixed value.
      decoded[state.index] = (char)mixed[state.index];
    }
    // The result is passed out through `result[0]` because the method returns nothing.
    result[0] = new String(decoded);
  }

  // Builds a string by walking emptyBytes from the given offset.
  private static String decryptString(final int seed, final short offset, final short length) {
    // The output is `length + 5` bytes. Each byte after the first is the previous byte minus the
    // next table entry. For example, seed 2 gives a first byte of 75.
    int value = seed + 73;
    final int size = length + 5;
    final byte[] key = emptyBytes;
    int position = 49 - offset;
    final byte[] decoded = new byte[size];
    final int last = size - 1;
    int index = 0;
    if (key == null) {
      value = -value + last;
    }
    while (true) {
      // `position` is incremented before each read, so the first table entry used is at `50 -
      // offset`.
      position++;
      decoded[index] = (byte) value;
      if (index == last) {
        // The `String(byte[], int)` constructor with high byte 0 maps each byte to the char with
        // the same unsigned value.
        return new String(decoded, 0);
      }
      index++;
      value = -key[position] + value;
    }
  }

  // Builds a string by walking secondaryBytes from the given offset.
  private static void decodeBytes(final short seed, final short length, final byte offset, final Object[] result) {
    // The output is `length * 4 + 16` bytes, and each step subtracts a table entry and adds 2. For
    // example, length 1 gives 20 bytes, read from index `19 - offset * 15` onward.
    int value = 106 - seed;
    final int size = length * 4 + 16;
    final byte[] key = secondaryBytes;
    int position = 18 - offset * 15;
    final byte[] decoded = new byte[size];
    final int last = size - 1;
    int index = 0;
    if (key == null) {
      value = position - value + 2;
    }
    while (true) {
      position++;
      decoded[index] = (byte) value;
      if (index == last) {
        result[0] = new String(decoded, 0);
        return;
      }
      index++;
      value = value - key[position] + 2;
    }
  }

  /**
   * An unchecked cast to a type parameter lets any `Throwable` escape a method that declares no
   * checked exceptions.
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
    throw (T) t;
  }
}
