/*
 * Holds an author-state map and an AuthorState, and its sync method runs a reflective check before
 * handing the map back unchanged. The class and member names used by the reflective calls are
 * rebuilt at run time by three byte-delta builders and a sixteen-round char-pair transform. sync
 * keeps an Object[] and a long in static fields of a class found through ClassResolver. When the
 * long is -1 or too old, sync reloads the array through a Context-based call and stores both
 * values again. If the first ints of the array's first two int[] entries differ, it calls two
 * report methods and then throws; otherwise it returns the map.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.annotations.note.AuthorState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AuthorStateStore {
   /**
    * Returned by sync as is; sync never reads or changes its entries.
    */
   private final Map<AuthorState, List<String>> states;
   public final AuthorState author;
   /**
    * In decodeInto each key char is XORed with a long constant, and the cast back to char keeps
    * only the low 16 bits of that result.
    */
   private static char charKeyD = (char)'\u70c3';
   private static char charKeyC = (char)'\uc1be';
   private static char charKeyB = (char)'\ud7e5';
   private static char charKeyA = (char)'\ude91';
   /**
    * Delta table read by decodeStringB.
    */
   public static final byte[] emptyBytes = new byte[]{};
   public static final int keyC = 71;
   /**
    * Delta table read by decodeStringA; sync also derives the arguments for decodeStringA from its
    * entry 14.
    */
   public static final byte[] encodedBytes = new byte[]{};
   public static final int keyA = 234;

   public static final int keyB = 152;
   /**
    * Delta table read by decodeStringC; sync reads several of its entries as arguments.
    */
   private static byte[] secondBytes = new byte[]{};

   /**
    * Stores the map by reference, so changes the caller makes later show through sync's return
    * value.
    */
   public AuthorStateStore(Map<AuthorState, List<String>> states, AuthorState author) {
      this.states = states;
      this.author = author;
   }

   // Decodes the packed characters pair by pair in sixteen rounds.
   private static void decodeInto(char[] keys, int length, Object[] result) {
      IndexHolder cursor = new IndexHolder();
      char[] decoded = new char[keys.length];
      cursor.index = 0;
      char[] pair = new char[2];
      while (cursor.index < keys.length) {
         pair[0] = keys[cursor.index];
         pair[1] = keys[cursor.index + 1];
         // sum starts at 58224 and drops by 40503 after each round. Because it is an int it can go
         // negative, but only its low 16 bits affect the char result.
         int sum = 58224;
         for (int round = 0; round < 16; round++) {
            // Because + binds tighter than ^, this XORs three sums: the other half plus sum, the
            // other half shifted left 4 plus one key, and the other half shifted right 5 plus
            // another key. The compound -= narrows back to char, so the subtraction wraps modulo
            // 65536.
            pair[1] -= pair[0] + sum
                  ^ (pair[0] << 4) + (char)(int)(charKeyD ^ 0xc215cebae14fe014L)
                  ^ (pair[0] >>> 5) + (char)(int)(charKeyB ^ 0xc215cebae14fe014L);
            // Uses pair[1] after it has already changed in this round, so the order of the two
            // updates matters; swapping them gives a different output.
            pair[0] -= pair[1] + sum
                  ^ (pair[1] << 4) + (char)(int)(charKeyC ^ 0xc215cebae14fe014L)
                  ^ (pair[1] >>> 5) + (char)(int)(charKeyA ^ 0xc215cebae14fe014L);
            sum -= 40503;
         }
         decoded[cursor.index] = pair[0];
         decoded[cursor.index + 1] = pair[1];
         cursor.index += 2;
      }
      result[0] = new String(decoded, 0, length);
   }

   // Builds a string by summing the deltas stored in encodedBytes.
   private static String decodeStringA(int offset, short seed, int start) {
      int length = 28 - offset * 8;
      int value = seed * 9 + 73;
      int position = start * 27 + 4;
      byte[] source = encodedBytes;
      byte[] out = new byte[length];
      int last = length - 1;
      int index;
      if (source == null) {
         index = 0;
         position++;
         value = last + value;
      } else {
         index = 0;
      }

      while (true) {
         // value is an int running sum; the byte cast keeps its low 8 bits, so sums past 127 wrap.
         out[index] = (byte)value;
         if (index == last) {
            // The byte-and-hibyte String constructor sets each char's high byte to 0, so byte -1
            // becomes char 255 rather than a negative value.
            return new String(out, 0);
         }
         index++;
         // The table is read only after index moves on, so a string of n bytes uses n - 1 entries.
         byte delta = source[position];
         position++;
         value += delta;
      }
   }

   // Builds a string by subtracting the deltas stored in emptyBytes.
   private static String decodeStringB(byte start, int offset, short seed) {
      int initial = seed * 3 + 111;
      byte[] source = emptyBytes;
      int current = 7 - start * 3;
      int length = 19 - offset * 15;
      byte[] out = new byte[length];
      int last = length - 1;
      decode: {
         int delta;
         int index;
         int position;
         if (source == null) {
            delta = initial;
            index = 0;
            position = current;
         } else {
            index = 0;
            out[index] = (byte)initial;
            if (index == last) {
               // A one-byte result ends here without reading the table.
               break decode;
            }
            index++;
            delta = source[current];
            position = current;
            // From here on, current holds the last value written and position tracks the table.
            current = initial;
         }

         while (true) {
            position++;
            // Example: a previous value of 100 and a delta of 2 give 100 - 2 - 6 = 92.
            current = current + -delta - 6;
            out[index] = (byte)current;
            if (index == last) {
               break;
            }
            index++;
            delta = source[position];
         }
      }
      return new String(out, 0);
   }

   // Builds a string by adding the deltas stored in secondBytes.
   private static void decodeStringC(int start, short lengthSeed, short offset, Object[] result) {
      int value = 106 - start;
      int length = 23 - lengthSeed * 7;
      byte[] source = secondBytes;
      int position = 40 - offset;
      byte[] out = new byte[length];
      int last = length - 1;
      int index;
      if (source == null) {
         value = position + last - 4;
         index = 0;
      } else {
         index = 0;
      }

      while (true) {
         position++;
         out[index] = (byte)value;
         if (index == last) {
            result[0] = new String(out, 0);
            return;
         }
         index++;
         // Example: value 100 with table entry 10 gives 106 for the next byte.
         value = value + source[position] - 4;
      }
   }

   /**
    * The cast to T is erased, so the original Throwable is thrown unchanged. At the call site T is
    * inferred as RuntimeException, which lets sync pass on checked exceptions without declaring
    * them. The return type lets the caller write throw rethrow(...), so the compiler treats that
    * branch as ending.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * Every path that returns gives back the same map object. Every failure, including the
    * deliberate one, reaches the outer catch and leaves unchanged.
    */
   public final Map<AuthorState, List<String>> sync() {
      try {
         Object[] stateArrays;
         resolved: {
            refresh: {
               try {
                  // Each ClassResolver argument is a constant moved by -1, 0 or 1 according to the
                  // sign of a platform value, so which class is picked depends on those calls.
                  long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                  long elapsed = SystemClock.elapsedRealtime();
                  long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  Class cacheHolder = (Class)ClassResolver.resolve(177
                        - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                        (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 31,
                        (char)((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 14854));
                  // The long field's name and the array field's name both come from decodeStringA,
                  // using values derived from encodedBytes[14] in different argument positions.
                  byte seed = (byte)(encodedBytes[14] + 1);
                  byte negatedSeed = (byte)-encodedBytes[14];
                  long cachedTime = cacheHolder.getField(decodeStringA(seed, negatedSeed, (byte)(negatedSeed - 1))).getLong(null);
                  // -1 means no value has been stored yet, which forces a reload.
                  if (cachedTime == -1L) {
                     break refresh;
                  }

                  char[] timeClassName = {};
                  long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  int timeClassLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 21;
                  Object[] timeClassResult = new Object[1];
                  decodeInto(timeClassName, timeClassLength, timeClassResult);
                  Class<?> timeClass = Class.forName((String)timeClassResult[0]);
                  char[] timeMethodName = {};
                  float minVolume = AudioTrack.getMinVolume();
                  int timeMethodLength = 15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                  Object[] timeMethodResult = new Object[1];
                  decodeInto(timeMethodName, timeMethodLength, timeMethodResult);
                  // The stored long counts as stale once the reflected static method returns more
                  // than it plus 1867. With a stored 10000, a result of 11867 keeps the cached
                  // array and 11868 reloads it.
                  if (cachedTime + 1867L < ((Long)timeClass.getDeclaredMethod((String)timeMethodResult[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  // Any failure in this check becomes a RuntimeException with no message or cause,
                  // which the outer catch passes on.
                  throw new RuntimeException();
               }

               // The cached arrays are still fresh.
               long elapsedNanos = SystemClock.elapsedRealtimeNanos();
               Class cacheHolder = (Class)ClassResolver.resolve(178
                     - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1),
                     32 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char)(Color.blue(0) + 14853));
               byte[] encoded = encodedBytes;
               byte fieldSeed = (byte)-encoded[14];
               // On this path the array stored by an earlier refresh is used, and the loader is
               // not called.
               stateArrays = (Object[])cacheHolder.getField(decodeStringA(fieldSeed, (byte)(fieldSeed - 1), (byte)-encoded[14])).get(null);
               break resolved;
            }

            char[] contextClassName = {};
            int contextClassLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 26;
            Object[] contextClassResult = new Object[1];
            decodeInto(contextClassName, contextClassLength, contextClassResult);
            Class<?> contextClass = Class.forName((String)contextClassResult[0]);
            char[] contextMethodName = {};
            int contextMethodLength = 18 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] contextMethodResult = new Object[1];
            decodeInto(contextMethodName, contextMethodLength, contextMethodResult);
            // The static no-argument method is invoked with a null argument array, which
            // reflection accepts as no arguments.
            Context context = (Context)contextClass.getMethod((String)contextMethodResult[0]).invoke(null, (Object[])null);
            if (context != null) {
               context = context.getApplicationContext();
            }
            // Without a Context the refresh stops and the map is returned, and the stored array
            // and long stay as they were.
            if (context == null) {
               return this.states;
            }

            int instanceCode;
            try {
               Object[] codeArgs = {this};
               byte classStart = (byte)secondBytes[25];
               byte classLength = (byte)secondBytes[7];
               byte classOffset = (byte)secondBytes[25];
               Object[] codeClassResult = new Object[1];
               decodeStringC(classStart, classLength, classOffset, codeClassResult);
               Class<?> codeClass = Class.forName((String)codeClassResult[0]);
               byte methodStart = (byte)secondBytes[7];
               byte methodOffset = (byte)secondBytes[31];
               Object[] codeMethodResult = new Object[1];
               decodeStringC(methodStart, (byte)methodStart, methodOffset, codeMethodResult);
               // The reflected method receives this store as its single Object argument and
               // returns an Integer, which is unboxed here.
               instanceCode = (Integer)codeClass.getMethod((String)codeMethodResult[0], Object.class).invoke(null, codeArgs);
            } catch (Throwable e) {
               // When the exception is an InvocationTargetException, its cause is the exception
               // thrown inside the called method, so the caller sees that one instead of the
               // reflection wrapper.
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            try {
               // The slots must line up with parameterTypes below: the Context first, then the int
               // from the previous step, then the constant 4.
               Object[] loadArgs = new Object[3];
               loadArgs[2] = 4;
               loadArgs[1] = instanceCode;
               loadArgs[0] = context;
               byte classSeed = (byte)0;
               byte classOffset = (byte)classSeed;
               Class<?> loaderClass = Class.forName(decodeStringB(classSeed, classOffset, (byte)classOffset));
               byte methodSeed = (byte)1;
               byte methodOffset = (byte)methodSeed;
               String loadMethodName = decodeStringB(methodSeed, methodOffset, (byte)methodOffset);
               Class[] parameterTypes = new Class[3];
               byte contextStart = (byte)secondBytes[32];
               byte contextLength = (byte)secondBytes[25];
               Object[] contextTypeResult = new Object[1];
               decodeStringC(contextStart, contextLength, (byte)(contextLength | 0x25), contextTypeResult);
               // The first parameter type is looked up by name rather than written as
               // Context.class.
               parameterTypes[0] = Class.forName((String)contextTypeResult[0]);
               parameterTypes[1] = int.class;
               parameterTypes[2] = int.class;
               stateArrays = (Object[])loaderClass.getMethod(loadMethodName, parameterTypes).invoke(null, loadArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }

            Class cacheHolder = (Class)ClassResolver.resolve(176
                  - MotionEvent.axisFromString(""), 31 - ExpandableListView.getPackedPositionChild(0L),
                  (char)(TextUtils.indexOf("", '0', 0, 0) + 14854));
            byte[] encoded = encodedBytes;
            byte fieldSeed = (byte)-encoded[14];
            // The new array is stored before the long. If reading the long then fails, the array
            // is saved but the old long stays, so the next call may reload again.
            cacheHolder.getField(decodeStringA(fieldSeed, (byte)(fieldSeed - 1), (byte)-encoded[14])).set(null, stateArrays);
            long currentTime;
            try {
               char[] timeClassName = {};
               int timeClassLength = 22 - Gravity.getAbsoluteGravity(0, 0);
               Object[] timeClassResult = new Object[1];
               decodeInto(timeClassName, timeClassLength, timeClassResult);
               Class<?> timeClass = Class.forName((String)timeClassResult[0]);
               char[] timeMethodName = {};
               int timeMethodLength = 15 - View.MeasureSpec.makeMeasureSpec(0, 0);
               Object[] timeMethodResult = new Object[1];
               decodeInto(timeMethodName, timeMethodLength, timeMethodResult);
               currentTime = ((Long)timeClass.getDeclaredMethod((String)timeMethodResult[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }

            // Boxed because Field.set takes an Object; reflection unboxes it if the target field
            // is a primitive long.
            Long timestamp = currentTime;
            Class timeHolder = (Class)ClassResolver.resolve(176
                  - TextUtils.lastIndexOf("", '0'), Gravity.getAbsoluteGravity(0, 0) + 32,
                  (char)(TextUtils.getCapsMode("", 0, 0) + 14853));
            byte[] timeKeys = encodedBytes;
            byte timeSeed = (byte)(timeKeys[14] + 1);
            byte negatedTimeSeed = (byte)-timeKeys[14];
            timeHolder.getField(decodeStringA(timeSeed, negatedTimeSeed, (byte)(negatedTimeSeed - 1))).set(null, timestamp);
         }

         // Element 0 of the int[] at index 1 is compared with element 0 of the int[] at index 0,
         // so both slots must hold int[] values or the casts fail.
         int storedCount = ((int[])stateArrays[1])[0];
         int currentCount = ((int[])stateArrays[0])[0];
         if (currentCount != storedCount) {
            List reports = new ArrayList<>();
            Object firstReport;
            try {
               // The array is wrapped in an Object[] so that invoke passes it as the single
               // Object[] parameter instead of spreading it as varargs.
               Object[] reportArgs = {stateArrays};
               firstReport = ((Class)ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength()
                     >> 16) + 1447, TextUtils.indexOf("", '0') + 26, (char)TextUtils.getCapsMode("", 0, 0)))
                     .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            reports.add(firstReport);

            Object secondReport;
            try {
               Object[] reportArgs = {stateArrays};
               long uptime = SystemClock.uptimeMillis();
               secondReport = ((Class)ClassResolver.resolve((uptime < 0L ? -1
                     : uptime == 0L ? 0 : 1) + 1446, 25 - Color.alpha(0),
                     (char)TextUtils.indexOf("", "", 0, 0))).getMethod("IconCompatParcelizer", Object[].class)
                     .invoke(null, reportArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            reports.add(secondReport);

            // (n - 1) * n is always even, so this divides by zero.
            Toast.makeText(null, currentCount / ((currentCount - 1) * currentCount % 2), 0).show();
         }

         // Reached when the two ints match; the map given to the constructor is returned.
         return this.states;
      } catch (Throwable undeclared) {
         // Checked and unchecked throwables leave sync exactly as they were thrown.
         throw rethrow(undeclared);
      }
   }
}
