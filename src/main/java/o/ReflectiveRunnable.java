/*
 * Runs a time-limited consistency check, then hands work to the session's dispatcher. Classes come
 * from ClassTable.lookup and member names from Session.decodeName and decodeString, and a saved
 * timestamp and a pair of counters live in static fields of those looked-up classes. When the
 * timestamp is unset or more than 2000 units old, the code builds a fresh instance, asks a static
 * method for an expected value, and stores new counters and the current time. Otherwise it reuses
 * the stored counters, and in both cases it compares the two counters before dispatching.
 */
package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

public final class ReflectiveRunnable implements Runnable {
   public static final byte[] KEY_BYTES = {};
   public static final int KEY_SIZE;
   private Session session;

   static {
      KEY_SIZE = 129;
   }

   /**
    * Throws any Throwable unchecked, because the cast to T is erased and checked exceptions need
    * no declaration. The RuntimeException return type lets callers write throw rethrow(x).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void run() {
      try {
         Session session = this.session;
         Object[] counters;
         // Leaving the refresh block with break refresh falls through to rebuilding the counters;
         // break cached skips that and goes straight to the comparison.
         cached: {
            refresh: {
               // Reuses the stored values unless the saved time is unset or stale.
               try {
                  Class holderClass = (Class) ClassTable.lookup(103
                        - Gravity.getAbsoluteGravity(0, 0), TextUtils.lastIndexOf("", '0', 0, 0) + 4,
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                  byte lengthSeed = (byte) (KEY_BYTES[6] + 1);
                  byte offset = (byte) KEY_BYTES[6];
                  // Reads a static long from the looked-up holder class; the value -1 means that
                  // no time has been saved yet.
                  long savedTime = holderClass.getField(decodeString(lengthSeed, offset, (byte) -offset)).getLong(null);
                  if (savedTime == -1L) {
                     break refresh;
                  }
                  int[] classNameData = {};
                  byte[] classNameKey = {};
                  Object[] classNameOut = new Object[1];
                  Session.decodeName(classNameData, classNameKey, true, classNameOut);
                  // The time source class and its method name are decoded into one-element out
                  // arrays, and the method is called statically with no arguments and must return
                  // a Long.
                  Class<?> timeSourceClass = Class.forName((String) classNameOut[0]);
                  int[] methodNameData = {};
                  byte[] methodNameKey = {};
                  Object[] methodNameOut = new Object[1];
                  Session.decodeName(methodNameData, methodNameKey, false, methodNameOut);
                  // Only a saved time more than 2000 behind now forces a refresh: saved 1000 with
                  // now 3001 refreshes, while now 3000 still reuses the cache.
                  if (savedTime + 2000L < ((Long) timeSourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  // Any reflection failure is replaced by a bare RuntimeException, so the original
                  // cause is lost.
                  throw new RuntimeException();
               }
               int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 103;
               double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
               float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
               Class holderClass = (Class) ClassTable.lookup(classIndex,
                     (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 3,
                     (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
               byte[] key = KEY_BYTES;
               // The cached value is a two-element Object array of one-element int arrays, in the
               // same shape the refresh path builds below.
               counters = (Object[]) holderClass.getField(decodeString((byte) -key[6], (byte) (key[12] - 1), (byte) (key[6] + 1))).get(null);
               break cached;
            }
            Object instance;
            try {
               // Creates an instance of a looked-up class through its no-argument constructor.
               instance = ((Class) ClassTable.lookup(TextUtils.getCapsMode("", 0, 0)
                     + 209, TextUtils.indexOf("", "") + 31, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 15544)))
                     .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
               // Unwraps wrappers such as InvocationTargetException so that the underlying failure
               // propagates, and the outer handler then rethrows it unchecked.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            int expectedValue;
            try {
               Object[] args = {instance};
               Class holderClass = (Class) ClassTable.lookup(103
                     - (ViewConfiguration.getKeyRepeatTimeout() >> 16), View.resolveSizeAndState(0, 0, 0) + 3,
                     (char) (android.os.Process.myTid() >> 22));
               byte lengthSeed = (byte) (KEY_BYTES[6] + 1);
               byte offset = (byte) KEY_BYTES[6];
               // A static method of the holder takes the new instance, with its parameter type
               // given by another looked-up class, and returns the expected counter value as an
               // Integer.
               expectedValue = (Integer) holderClass.getMethod(decodeString(lengthSeed, offset, (byte) -offset),
                     (Class) ClassTable.lookup(TextUtils.getOffsetBefore("", 0)
                     + 106, 24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                     (char) ExpandableListView.getPackedPositionGroup(0L))).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            // Index 0 starts at 0 and index 1 holds the expected value. The static field set below
            // shares both arrays with later runs that reuse the cache.
            counters = new Object[]{new int[1], new int[1]};
            ((int[]) counters[0])[0] = 0;
            ((int[]) counters[1])[0] = expectedValue;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float length = PointF.length(0.0F, 0.0F);
            Class countersHolder = (Class) ClassTable.lookup(104
                  - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                  3 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                  (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
            byte[] key = KEY_BYTES;
            // The counters are stored before the timestamp is refreshed.
            countersHolder.getField(decodeString((byte) -key[6], (byte) (key[12] - 1), (byte) (key[6] + 1))).set(null, counters);
            long currentTime;
            try {
               int[] classNameData = {};
               byte[] classNameKey = {};
               Object[] classNameOut = new Object[1];
               Session.decodeName(classNameData, classNameKey, true, classNameOut);
               Class<?> timeSourceClass = Class.forName((String) classNameOut[0]);
               int[] methodNameData = {};
               byte[] methodNameKey = {};
               Object[] methodNameOut = new Object[1];
               Session.decodeName(methodNameData, methodNameKey, false, methodNameOut);
               currentTime = ((Long) timeSourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            // Boxed to Long because the value is written through Field.set.
            Long timestamp = currentTime;
            int timeHolderIndex = 103 - Color.blue(0);
            float minVolume = AudioTrack.getMinVolume();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Class timeHolder = (Class) ClassTable.lookup(timeHolderIndex,
                  3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                  (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
            byte[] keyBytes = KEY_BYTES;
            byte lengthSeed = (byte) (keyBytes[6] + 1);
            byte offset = (byte) keyBytes[6];
            // Saving the time starts a new window of 2000 units, during which later runs reuse
            // these counters.
            timeHolder.getField(decodeString(lengthSeed, offset, (byte) -offset)).set(null, timestamp);
         }
         int expected = ((int[]) counters[1])[0];
         int actual = ((int[]) counters[0])[0];
         // A mismatch ends in a deliberate crash.
         if (actual != expected) {
            new MismatchReport(actual, expected, 4096);
            int[] values = new int[actual];
            int last = actual - 1;
            values[last] = 1;
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
         }
         // Reached only when the two counters agree; the new task wraps the same session.
         session.dispatcher.dispatch(new Session.Task(session));
      } catch (Throwable thrown) {
         // Every failure, checked or not, leaves run unwrapped through rethrow.
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a string of 20 - lengthSeed * 15 bytes, so a lengthSeed of 1 gives 5 bytes. The first
    * byte is 119 - valueSeed * 46, and each later byte adds the next KEY_BYTES entry to the
    * previous one, starting at index offset + 5.
    */
   private static String decodeString(short lengthSeed, byte offset, short valueSeed) {
      byte[] key = KEY_BYTES;
      int index = offset + 4;
      int length = 20 - lengthSeed * 15;
      int value = 119 - valueSeed * 46;
      byte[] out = new byte[length];
      int position = -1;
      int last = length - 1;
      if (key == null) {
         value = last + value;
      }
      while (true) {
         position++;
         out[position] = (byte) value;
         if (position == last) {
            // The hibyte constructor makes each char the unsigned value of its byte, with a high
            // byte of 0.
            return new String(out, 0);
         }
         index++;
         value += key[index];
      }
   }

   public ReflectiveRunnable(Session session) {
      this.session = session;
   }
}
