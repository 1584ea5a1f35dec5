/*
 * A SingleObserver that hands either the success value or the error to one BiConsumer, and keeps
 * its upstream Disposable in the AtomicReference it extends. onSuccess and onError mark the
 * reference disposed before calling the consumer, and a failure in the consumer is logged and
 * reported rather than thrown. isDisposed also runs a reflective check: it reads a stored marker
 * and an Object[] from static fields found by decoded names. It reloads and stores both through a
 * context-based call when the marker is -1 or stale, then compares the first entries of two int
 * arrays. The three private decoders turn the static tables into the class, method and field names
 * used there.
 */
package io.reactivex.internal.observers;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import common.BiConsumer;
import common.ClassResolver;
import common.DecodeState;
import common.Disposable;
import common.ErrorLogger;
import common.ErrorReporter;
import common.MismatchHandler;
import common.SingleObserver;

public final class BiConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
   /**
    * Receives (value, null) on success and (null, error) on failure.
    */
   private BiConsumer<? super T, ? super Throwable> consumer;
   /**
    * Static tables and switches read only by the decoders below; useKeyBytes and useKeyChars
    * choose which index array decodeInto reads.
    */
   private static byte[] keyBytes = new byte[]{};
   private static char[] keyChars = new char[]{};
   public static final int literalLength = 87;
   public static final byte[] encodedBytes = new byte[]{};
   public static final int maskValue = 31;
   private static boolean useKeyBytes = true;
   private static boolean useKeyChars = true;
   private static final long serialVersionUID = 4943102778943297569L;
   /**
    * Combined with a fixed constant in decodeInto to give the amount subtracted from each decoded
    * char.
    */
   private static int xorSeed = 1708280405;

   public BiConsumerSingleObserver(BiConsumer<? super T, ? super Throwable> consumer) {
      this.consumer = consumer;
   }

   // Builds a string by reading the XOR-decoded keyChars table at the given indices, last index first.
   private static void decodeInto(char[] charIndices, byte[] byteIndices, int[] intIndices, int offset, Object[] out) {
      DecodeState state = new DecodeState();
      char[] source = keyChars;
      char[] table;
      // When keyChars is null, the null is kept as the table, and any later index into it throws
      // NullPointerException.
      if (source != null) {
         int size = source.length;
         table = new char[size];

         for(int i = 0; i < size; ++i) {
            // The XOR with the long constant is narrowed back to char, so only the constant's low
            // 16 bits affect each entry.
            table[i] = (char)((int)(source[i] ^ 0x1edd64f965d24a88L));
         }
      } else {
         table = source;
      }

      // The casts keep only the low 32 bits of the XOR, so shift is the same on every call while
      // xorSeed is unchanged.
      int shift = (int)(0x1edd64f965d24a88L ^ xorSeed);
      // Only one index array is read: byteIndices when useKeyBytes is set, else charIndices when
      // useKeyChars is set, else intIndices. The offset is added for byteIndices and subtracted
      // for the other two.
      if (useKeyBytes) {
         state.length = byteIndices.length;
         char[] result = new char[state.length];

         for(state.index = 0; state.index < state.length; ++state.index) {
            // Indices are read from the end, e.g. with byteIndices {2, 5} and offset 1, result[0]
            // uses table[6] and result[1] uses table[3], each minus shift.
            result[state.index] = (char)(table[byteIndices[state.length - 1 - state.index] + offset] - shift);
         }

         out[0] = new String(result);
      } else if (useKeyChars) {
         state.length = charIndices.length;
         char[] result = new char[state.length];

         for(state.index = 0; state.index < state.length; ++state.index) {
            result[state.index] = (char)(table[charIndices[state.length - 1 - state.index] - offset] - shift);
         }

         out[0] = new String(result);
      } else {
         state.length = intIndices.length;
         char[] result = new char[state.length];

         for(state.index = 0; state.index < state.length; ++state.index) {
            result[state.index] = (char)(table[intIndices[state.length - 1 - state.index] - offset] - shift);
         }

         out[0] = new String(result);
      }
   }

   // Builds a string of (28 - start) characters by summing the deltas stored in encodedBytes.
   private static String decodeLiteral(int start, short position, byte value) {
      // readIndex is incremented before each read, so the first delta comes from
      // encodedBytes[position + 5].
      int readIndex = position + 4;
      byte[] source = encodedBytes;
      // The first output byte is value + 73, and each later byte adds the next delta to the
      // previous one.
      int current = value + 73;
      // A start above 27 gives a zero or negative size, and either case throws before any string
      // is built.
      int size = 28 - start;
      byte[] result = new byte[size];
      int last = size - 1;
      int writeIndex;
      // When encodedBytes is null, the first byte becomes last + readIndex, and any further step
      // throws on the null array.
      if (source == null) {
         writeIndex = 0;
         current = last + readIndex;
      } else {
         writeIndex = 0;
      }

      while(true) {
         ++readIndex;
         result[writeIndex] = (byte)current;
         if (writeIndex == last) {
            // The hibyte constructor with 0 maps each byte to the char with the same unsigned low
            // 8 bits.
            return new String(result, 0);
         }

         byte delta = source[readIndex];
         ++writeIndex;
         current += delta;
      }
   }

   // Builds a string of (lengthFactor * 3 + 16) characters from the deltas stored in keyBytes.
   private static void decodeBytes(int start, byte shift, byte lengthFactor, Object[] out) {
      int tripled = lengthFactor * 3;
      int size = tripled + 16;
      byte[] source = keyBytes;
      int readIndex = start + 4;
      // The first byte is 106 - shift, and each later one is the previous value minus the next
      // delta plus 2, e.g. 100 with a delta of 5 gives 97.
      int current = 106 - shift;
      byte[] result = new byte[size];
      int writeIndex;
      // With a null keyBytes, the first byte is size - readIndex + 2, and any further step throws
      // on the null array.
      if (source == null) {
         writeIndex = 0;
         current = size - readIndex + 2;
      } else {
         writeIndex = 0;
      }

      int next;
      while(true) {
         ++readIndex;
         next = writeIndex + 1;
         result[writeIndex] = (byte)current;
         // The check uses next, so the final byte is written before the loop breaks, giving
         // exactly size bytes.
         if (next == size) {
            break;
         }

         byte delta = source[readIndex];
         writeIndex = next;
         current = current - delta + 2;
      }

      out[0] = new String(result, 0);
   }

   @Override
   public final void dispose() {
      // Through RxJava's DisposableHelper, swaps in the DISPOSED marker and disposes whatever
      // upstream disposable was stored.
      DisposableHelper.dispose(this);
   }

   // Besides the disposed check, reads two int arrays through reflection (reloading and storing them
   // again when the stored marker is -1 or too old) and throws when their first values differ.
   @Override
   public final boolean isDisposed() {
      // Every throwable, including checked ones from reflection, reaches the outer catch and is
      // rethrown unchanged through rethrow.
      try {
         boolean notDisposed = false;
         Object[] values;
         resolved: {
            reload: {
               try {
                  // Framework calls with zero or empty arguments, here and below, only add small
                  // fixed adjustments to the numbers passed to ClassResolver and the decoders. For
                  // example, a positive elapsedRealtime turns 48 into 47.
                  int holderId = View.MeasureSpec.getSize(0) + 130;
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  Class holderClass = (Class) ClassResolver.resolve(holderId,
                        48 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18487));
                  byte start = (byte) (maskValue & 0x77);
                  byte position = (byte) (encodedBytes[16] + 1);
                  // The marker is a static long read from a field found by its decoded name on the
                  // resolved class.
                  long marker = holderClass.getField(decodeLiteral(start, position, (byte) (position + 1))).getLong(null);
                  // -1 means nothing has been stored yet, so the values are loaded and a marker
                  // saved.
                  if (marker == -1L) {
                     break reload;
                  }
                  byte[] valueClassIndices = {};
                  int valueClassOffset = 127 - Gravity.getAbsoluteGravity(0, 0);
                  Object[] valueClassOut = new Object[1];
                  decodeInto(null, valueClassIndices, null, valueClassOffset, valueClassOut);
                  Class<?> valueClass = Class.forName((String) valueClassOut[0]);
                  byte[] valueMethodIndices = {};
                  int valueMethodOffset = View.getDefaultSize(0, 0) + 127;
                  Object[] valueMethodOut = new Object[1];
                  decodeInto(null, valueMethodIndices, null, valueMethodOffset, valueMethodOut);
                  // If the value returned by the reflected static method is more than 1992 ahead
                  // of the marker, the stored values count as stale and are reloaded; otherwise
                  // the cached array is read.
                  if (marker + 1992L < ((Long) valueClass.getDeclaredMethod((String) valueMethodOut[0]).invoke(null)).longValue()) {
                     break reload;
                  }
               } catch (Exception e) {
                  // Any reflection failure here is replaced by a RuntimeException with no message
                  // or cause.
                  throw new RuntimeException();
               }
               int holderId = 130 - (ViewConfiguration.getJumpTapTimeout() >> 16);
               int holderKey = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47;
               long elapsedRealtime = SystemClock.elapsedRealtime();
               Class holderClass = (Class) ClassResolver.resolve(holderId, holderKey,
                     (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18487));
               byte[] literals = encodedBytes;
               // Reads the cached Object[] from a static field of the resolved class.
               values = (Object[]) holderClass.getField(decodeLiteral(literals[5], literals[31], (byte) (literals[14] + 1))).get(null);
               break resolved;
            }
            byte[] contextClassIndices = {};
            int contextClassOffset = 127 - (android.os.Process.myPid() >> 22);
            Object[] contextClassOut = new Object[1];
            decodeInto(null, contextClassIndices, null, contextClassOffset, contextClassOut);
            Class<?> contextClass = Class.forName((String) contextClassOut[0]);
            byte[] contextMethodIndices = {};
            int contextMethodOffset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] contextMethodOut = new Object[1];
            decodeInto(null, contextMethodIndices, null, contextMethodOffset, contextMethodOut);
            // The result of a static no-argument method found by decoded name is used as the
            // Context, switched to its application context when non-null.
            Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
            if (context != null) {
               context = context.getApplicationContext();
            }
            // Without a context nothing is loaded or compared, and only the disposed state is
            // returned.
            if (context == null) {
               return this.get() == DisposableHelper.DISPOSED ? true : notDisposed;
            }
            int code;
            try {
               Object[] codeArgs = {this};
               byte codeClassStart = (byte) (keyBytes[8] + 1);
               byte codeClassShift = (byte) (keyBytes[5] - 1);
               Object[] codeClassOut = new Object[1];
               decodeBytes(codeClassStart, codeClassShift, codeClassShift, codeClassOut);
               Class<?> codeClass = Class.forName((String) codeClassOut[0]);
               byte codeMethodStart = (byte) -keyBytes[5];
               byte codeMethodShift = keyBytes[5];
               Object[] codeMethodOut = new Object[1];
               decodeBytes(codeMethodStart, codeMethodShift, (byte) (codeMethodShift - 1), codeMethodOut);
               // Passes this observer to a static method chosen by decoded names, and uses the
               // returned Integer as the code for the load call. A reflective wrapper's cause is
               // unwrapped before rethrowing.
               code = (Integer) codeClass.getMethod((String) codeMethodOut[0], Object.class).invoke(null, codeArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               Object[] loadArgs = new Object[2];
               loadArgs[1] = code;
               loadArgs[0] = context;
               // Loads the Object[] through a static method taking (Context, int), with the
               // context first and the code second.
               values = (Object[]) ((Class) ClassResolver.resolve(130 - TextUtils.getCapsMode("", 0, 0), 47 - Color.blue(0),
                     (char) (TextUtils.getOffsetBefore("", 0) + 18488)))
                     .getMethod(decodeLiteral((byte) (encodedBytes[14] + 1), encodedBytes[14], (byte) -encodedBytes[51]),
                           Context.class, int.class).invoke(null, loadArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class storeClass = (Class) ClassResolver.resolve(130 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                  47 - TextUtils.getTrimmedLength(""), (char) (18488 - View.combineMeasuredStates(0, 0)));
            byte[] literals = encodedBytes;
            // Stores the new values in the same static field the cached path reads, so later calls
            // within the window reuse them.
            storeClass.getField(decodeLiteral(literals[5], literals[31], (byte) (literals[14] + 1))).set(null, values);
            long currentValue;
            try {
               byte[] valueClassIndices = {};
               int valueClassOffset = Color.green(0) + 127;
               Object[] valueClassOut = new Object[1];
               decodeInto(null, valueClassIndices, null, valueClassOffset, valueClassOut);
               Class<?> valueClass = Class.forName((String) valueClassOut[0]);
               byte[] valueMethodIndices = {};
               long uptimeMillis = SystemClock.uptimeMillis();
               int valueMethodOffset = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
               Object[] valueMethodOut = new Object[1];
               decodeInto(null, valueMethodIndices, null, valueMethodOffset, valueMethodOut);
               // Reads the current value again, so the marker saved below reflects the time of
               // this reload.
               currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodOut[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long marker = currentValue;
            int holderId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 130;
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            float minVolume = AudioTrack.getMinVolume();
            Class markerClass = (Class) ClassResolver.resolve(holderId,
                  48 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                  (char) (18488 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)));
            byte start = (byte) (maskValue & 0x77);
            byte position = (byte) (encodedBytes[16] + 1);
            // The marker is saved last, so a failure earlier leaves the old marker, and the next
            // call tries to reload again.
            markerClass.getField(decodeLiteral(start, position, (byte) (position + 1))).set(null, marker);
         }
         // Both entries of values must be non-empty int arrays, and only their first elements are
         // compared.
         int expected = ((int[]) values[1])[0];
         int actual = ((int[]) values[0])[0];
         if (actual != expected) {
            new MismatchHandler(actual, expected, 512);
            int[] trap = new int[actual];
            int last = actual - 1;
            trap[last] = 1;
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show();
         }
         // The result depends only on whether the stored reference is the DISPOSED marker, since
         // notDisposed is always false.
         return this.get() == DisposableHelper.DISPOSED ? true : notDisposed;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void onError(Throwable error) {
      try {
         this.lazySet(DisposableHelper.DISPOSED);
         this.consumer.accept(null, error);
      } catch (Throwable failure) {
         ErrorLogger.logError(failure);
         ErrorReporter.reportError(new CompositeException(new Throwable[]{error, failure}));
      }
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      // Hands this reference holder and the incoming disposable to DisposableHelper; dispose later
      // acts on whatever is stored in this reference.
      DisposableHelper.IconCompatParcelizer(this, disposable);
   }

   @Override
   public final void onSuccess(T value) {
      try {
         this.lazySet(DisposableHelper.DISPOSED);
         // The null error argument tells the consumer this is a success. A failure in the consumer
         // is logged and reported on its own, since there is no upstream error.
         this.consumer.accept(value, null);
      } catch (Throwable failure) {
         ErrorLogger.logError(failure);
         ErrorReporter.reportError(failure);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast erases to Throwable, so the original exception propagates as it is. The
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
