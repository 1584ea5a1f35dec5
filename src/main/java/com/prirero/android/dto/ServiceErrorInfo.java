/*
 * Holds a server error reply as a text and an optional integer code, filled by Jackson from the
 * JSON keys "error" and "error_code" through the annotated getters. fromErrorResponse parses a
 * reply string and falls back to one shared empty instance when the string is null or unreadable.
 * getErrorCode runs a reflective check before it returns the code. The check's result and the time
 * it was taken are kept in static fields of a class obtained from ClassResolver. A stored time of
 * -1 or one more than 1889 clock units old makes the next call recompute the result. The static
 * helpers turn the byte and char tables into the class, method and field names the reflective
 * calls use.
 */
package com.prirero.android.dto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import shared.ClassResolver;
import shared.DecodeState;
import o.ErrorLog;

/**
 * With field detection off, Jackson binds only through the getters and setters, so the protected
 * fields are not mapped by their own names.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {

  /**
   * Set in the static block before any helper can read it; decodeChars mixes it into every char it
   * produces.
   */
  private static long decodeKey;
  private static final long serialVersionUID = 8864845309405215121L;
  public static final byte[] NAME_TABLE_D = {};
  public static final int NAME_TABLE_D_SEED;
  public static final byte[] NAME_TABLE_A;
  public static final int NAME_TABLE_A_SEED;
  private static byte[] nameTableB;
  public static final int NAME_TABLE_B_SEED;
  /**
   * The same instance is handed to every caller on a null or failed parse, so a change made
   * through its setters is seen by all of them.
   */
  public static ServiceErrorInfo nullStateObject;

  /**
   * Both stay null until Jackson or a setter fills them; isErrorCodePresent tests only the code.
   */
  protected String errorText = null;
  protected Integer errorCode = null;

  static {
    NAME_TABLE_D_SEED = 116;
    NAME_TABLE_A = new byte[]{};
    NAME_TABLE_A_SEED = 15;
    nameTableB = new byte[]{};
    NAME_TABLE_B_SEED = 170;
    // The static block runs before any static method, so decodeKey is always set by the time a
    // name is built.
    initDecodeKey();
    nullStateObject = new ServiceErrorInfo();
  }

  /**
   * Never returns null: a null reply or any IOException from Jackson yields nullStateObject, and a
   * parse failure is logged first.
   */
  public static ServiceErrorInfo fromErrorResponse(String response) {
    if (response == null) {
      return nullStateObject;
    } else {
      try {
        return ObjectMapperFactory.getObjectMapper().readValue(response, ServiceErrorInfo.class);
      } catch (IOException e) {
        ErrorLog.error("Unable to parse server error response", e);
        return nullStateObject;
      }
    }
  }

  /**
   * Kept out of JSON so it is not written as an extra property; it reads the field directly and so
   * skips the check in getErrorCode.
   */
  @JsonIgnore
  public boolean isErrorCodePresent() {
    return errorCode != null;
  }

  /**
   * Any Throwable raised by the check leaves through rethrow, so callers may see checked
   * exceptions this signature does not declare.
   */
  @JsonProperty("error_code")
  public Integer getErrorCode() {
    try {
      // Integrity check: the check result is cached in a resolved class and recomputed when missing or stale.
      Object[] checkState;
      // Leaving the cached block by break goes to the recompute steps below it; reaching its end
      // loads the stored result and jumps past them to the comparison.
      resolved: {
        cached: {
          try {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class stateClass = (Class) ClassResolver.resolve((fraction > 0.0F
                ? 1 : fraction == 0.0F ? 0 : -1) + 177,
                (byte) KeyEvent.getModifierMetaStateMask() + 33,
                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 14853));
            byte first = (byte) (NAME_TABLE_A[14] + 1);
            byte second = (byte) -NAME_TABLE_A[14];
            long lastCheck = stateClass.getField(decodeNameA(first, second, (byte) (second - 1))).getLong(null);
            // -1 marks a result that has never been stored, so the first call always recomputes.
            if (lastCheck == -1L) {
              break cached;
            }
            char[] encodedClockClass = {};
            int clockClassKey = 27940 - ExpandableListView.getPackedPositionChild(0L);
            Object[] clockClassName = new Object[1];
            decodeChars(encodedClockClass, clockClassKey, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            char[] encodedClockMethod = {};
            int clockMethodKey = TextUtils.indexOf("", '0') + 26054;
            Object[] clockMethodName = new Object[1];
            decodeChars(encodedClockMethod, clockMethodKey, clockMethodName);
            // Freshness window: with lastCheck 10000 a clock value of 11889 keeps the stored
            // result, while 11890 passes 11889 and forces a recompute.
            if (lastCheck + 1889L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
              break cached;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Class stateClass = (Class) ClassResolver.resolve((android.os.Process.myTid()
              >> 22) + 177, 31 - (byte) KeyEvent.getModifierMetaStateMask(),
              (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 14853));
          byte[] nameTable = NAME_TABLE_A;
          byte nameArg = (byte) -nameTable[14];
          // The stored result is an Object[] whose first two slots each hold an int array read at
          // the comparison below.
          checkState = (Object[]) stateClass.getField(decodeNameA(nameArg, (byte) (nameArg - 1), (byte) -nameTable[14])).get(null);
          break resolved;
        }
        char[] encodedClassName = {};
        // Color.alpha(0) is 0, so the key here is 28643.
        int classNameKey = 28643 - Color.alpha(0);
        Object[] decodedClass = new Object[1];
        decodeChars(encodedClassName, classNameKey, decodedClass);
        Class<?> contextSource = Class.forName((String) decodedClass[0]);
        char[] encodedMethodName = {};
        float minVolume = AudioTrack.getMinVolume();
        int methodNameKey = 48647 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] decodedMethod = new Object[1];
        decodeChars(encodedMethodName, methodNameKey, decodedMethod);
        // The Context comes from a static no-argument method found by name; without any Context
        // the code is returned with no check.
        Context context = (Context) contextSource.getMethod((String) decodedMethod[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        if (context == null) {
          return errorCode;
        }
        int hash;
        try {
          Object[] hashArgs = {this};
          byte first = nameTableB[25];
          byte second = nameTableB[7];
          Object[] hashClassName = new Object[1];
          decodeNameB(first, second, (byte) (second | 0x24), hashClassName);
          Class<?> hashClass = Class.forName((String) hashClassName[0]);
          byte third = nameTableB[7];
          byte fourth = nameTableB[35];
          Object[] hashMethodName = new Object[1];
          decodeNameB(third, third, fourth, hashMethodName);
          // The hash is computed over this instance by a static method taking one Object.
          hash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
        } catch (Throwable e) {
          // Reflective calls wrap what the target throws, so the cause is rethrown when there is
          // one to keep the target's own exception.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] checkArgs = new Object[3];
          checkArgs[2] = 4;
          checkArgs[1] = hash;
          checkArgs[0] = context;
          Class<?> checkClass = Class.forName(decodeNameD(NAME_TABLE_D[33], NAME_TABLE_D[38], NAME_TABLE_D[33]));
          String checkMethodName = decodeNameD((byte) -NAME_TABLE_D[38], (byte) 22, (byte) -NAME_TABLE_D[38]);
          Class[] parameterTypes = new Class[3];
          byte first = nameTableB[32];
          byte second = nameTableB[25];
          Object[] contextClassName = new Object[1];
          decodeNameB(first, second, second, contextClassName);
          parameterTypes[0] = Class.forName((String) contextClassName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          // The check method is static with parameters (Context, int, int) and gets the
          // application Context, the hash and the constant 4.
          checkState = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        long threadTime = SystemClock.currentThreadTimeMillis();
        int resolveFirst = 178 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        int resolveSecond = TextUtils.getOffsetAfter("", 0) + 32;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Class stateClass = (Class) ClassResolver.resolve(resolveFirst, resolveSecond,
            (char) (14853 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)));
        byte[] nameTable = NAME_TABLE_A;
        byte nameArg = (byte) -nameTable[14];
        // The new result is stored first and its time after, so a read between the two steps still
        // finds the earlier time and reuses the result just stored.
        stateClass.getField(decodeNameA(nameArg, (byte) (nameArg - 1), (byte) -nameTable[14])).set(null, checkState);
        long now;
        try {
          char[] encodedClockClass = {};
          int clockClassKey = (byte) KeyEvent.getModifierMetaStateMask() + 27942;
          Object[] clockClassName = new Object[1];
          decodeChars(encodedClockClass, clockClassKey, clockClassName);
          Class<?> clockClass = Class.forName((String) clockClassName[0]);
          char[] encodedClockMethod = {};
          float scrollFriction = ViewConfiguration.getScrollFriction();
          int clockMethodKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 26052;
          Object[] clockMethodName = new Object[1];
          decodeChars(encodedClockMethod, clockMethodKey, clockMethodName);
          now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // The time is boxed to Long because Field.set takes an Object; the long field gets it
        // unboxed.
        Long checkTime = now;
        Class timeClass = (Class) ClassResolver.resolve(177
            - (ViewConfiguration.getTouchSlop() >> 8), -16777184 - Color.rgb(0, 0, 0),
            (char) (14853 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
        byte[] timeNameTable = NAME_TABLE_A;
        byte timeFirst = (byte) (timeNameTable[14] + 1);
        byte timeSecond = (byte) -timeNameTable[14];
        timeClass.getField(decodeNameA(timeFirst, timeSecond, (byte) (timeSecond - 1))).set(null, checkTime);
      }
      // The check passes when the first int of slot 0 equals the first int of slot 1; equal values
      // skip straight to the return.
      int expected = ((int[]) checkState[1])[0];
      int actual = ((int[]) checkState[0])[0];
      if (actual != expected) {
        List<Object> report = new ArrayList<>();
        Object firstEntry;
        try {
          Object[] reportArgs = {checkState};
          // Both report entries come from static methods that take the whole result array as one
          // Object[] argument.
          firstEntry = ((Class) ClassResolver.resolve(1447 - View.resolveSize(0, 0),
              25 - (KeyEvent.getMaxKeyCode() >> 16), (char) (ImageFormat.getBitsPerPixel(0) + 1)))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        report.add(firstEntry);
        Object secondEntry;
        try {
          Object[] reportArgs = {checkState};
          int resolveFirst = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1447;
          double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          long uptimeMillis = SystemClock.uptimeMillis();
          secondEntry = ((Class) ClassResolver.resolve(resolveFirst,
              (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 25,
              (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
              .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        report.add(secondEntry);
        // The divisor is always zero, so a failed check ends with an exception here.
        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
      }
      return errorCode;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Takes a primitive int, so the code cannot be set back to null this way.
   */
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Maps the JSON key "error"; Jackson pairs setErrorText with this getter under the same name.
   */
  @JsonProperty("error")
  public String getErrorText() {
    return errorText;
  }

  public void setErrorText(String errorText) {
    this.errorText = errorText;
  }

  @Override
  public String toString() {
    return "ServiceErrorInfo{"
        + "errorText='" + errorText + '\''
        + ", errorCode=" + errorCode
        + '}';
  }

  // Decodes an obfuscated char array with the given key into out[0].
  private static void decodeChars(char[] encoded, int key, Object[] out) {
    DecodeState state = new DecodeState();
    state.key = key;
    int length = encoded.length;
    long[] mixed = new long[length];
    state.index = 0;
    while (state.index < encoded.length) {
      // Each char is XORed with its index times the key and with a constant mixed into decodeKey,
      // and only the low 16 bits are kept; the output has as many chars as the input.
      mixed[state.index] = encoded[state.index]
          ^ (long) state.index * state.key ^ (decodeKey ^ 0xefa351bffd58ec8bL);
      state.index++;
    }
    char[] chars = new char[length];
    state.index = 0;
    while (state.index < encoded.length) {
      chars[state.index] = (char) (int) mixed[state.index];
      state.index++;
    }
    out[0] = new String(chars);
  }

  // Decodes a name from NAME_TABLE_A.
  private static String decodeNameA(byte valueSeed, byte indexSeed, byte lengthSeed) {
    // Example: seeds of 1 give a start index of 3, a length of 20 and a first value of 73; the
    // seeds must give a positive length or the array cannot be built.
    int index = 30 - indexSeed * 27;
    int length = 28 - lengthSeed * 8;
    int value = 82 - valueSeed * 9;
    byte[] table = NAME_TABLE_A;
    byte[] out = new byte[length];
    int last = length - 1;
    int position;
    if (table == null) {
      value = index + last;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      // The index moves before each write, so with a start of 3 the first step adds table[4]; each
      // later char is the previous value plus the next table byte.
      index++;
      out[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        // The hibyte form of the String constructor turns each byte into a char with a zero high
        // byte.
        return new String(out, 0);
      }
      byte delta = table[index];
      position = next;
      value += delta;
    }
  }

  // Decodes a name from NAME_TABLE_D.
  private static String decodeNameD(short valueSeed, byte indexSeed, int lengthSeed) {
    // Here the write comes before the index moves, so a seed of 0 first adds table[5]; a length
    // seed of 0 gives 24 chars.
    int index = indexSeed + 4;
    int length = lengthSeed * 7 + 24;
    int value = 99 - valueSeed * 34;
    byte[] table = NAME_TABLE_D;
    byte[] out = new byte[length];
    int last = length - 1;
    int position;
    if (table == null) {
      value += last;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      out[position] = (byte) value;
      index++;
      if (position == last) {
        return new String(out, 0);
      }
      position++;
      value = table[index] + value;
    }
  }

  // Decodes a name from nameTableB into out[0].
  private static void decodeNameB(byte valueSeed, int lengthSeed, short indexSeed, Object[] out) {
    // lengthSeed is the second argument and indexSeed the third; a length seed of 2 gives 9 chars,
    // and the length must be positive.
    byte[] table = nameTableB;
    int value = 106 - valueSeed;
    int length = 23 - lengthSeed * 7;
    int index = indexSeed + 4;
    byte[] decoded = new byte[length];
    int position;
    if (table == null) {
      value = length + index - 4;
      index++;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      decoded[position] = (byte) value;
      if (++position == length) {
        out[0] = new String(decoded, 0);
        return;
      }
      // Each step adds the table byte minus 4, reading from table[indexSeed + 4] onward; the loop
      // stops as soon as the array is full, so no byte is read past the last char.
      byte delta = table[index];
      index++;
      value = value + delta - 4;
    }
  }

  /**
   * Package-private and called from the static block; calling it again writes the same constant.
   */
  static void initDecodeKey() {
    decodeKey = -2184094750677186306L;
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, leave without being declared or
   * wrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable toRethrow) throws T {
    throw (T) toRethrow;
  }
}
