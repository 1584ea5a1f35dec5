package internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

import java.util.ArrayList;

import o.WorkerParameters;
import o.WorkDatabase_Impl;

public final class ContainerMessageBuilder
  extends zzdw
  implements zzfm {
  public static final byte[] keyBytes = {};
  public static final int keyShift = 7;
  private static byte[] keyTable = new byte[]{};
  public static final int keyMask = 207;
  private static char charKeyA = '\u6f88';
  private static char charKeyB = '\u1caf';
  private static char charKeyC = '\u1886';
  private static char charKeyD = '\ud30f';


  private ContainerMessageBuilder() {
    super(ContainerMessage.DEFAULT_INSTANCE);
  }

  public final ContainerMessageBuilder setItem(ItemMessageBuilder itemBuilder) {
    try {
      Object[] state;
      stateLoaded: {
        byte storedNameKey;
        refreshState: {
          // Recomputes the state when the stored value is -1 or more than 1920 behind the current one.
          try {
            int holderId = (ViewConfiguration.getTouchSlop() >> 8) + 130;
            float zeroLength = PointF.length(0.0F, 0.0F);
            Class holderClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(holderId,
              (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 47,
              (char) ((byte) KeyEvent.getModifierMetaStateMask() + 18489));
            byte storedNameOffset = (byte) keyBytes[31];
            storedNameKey = (byte) 41;
            long storedValue = holderClass.getField(
              decodeKeyString(storedNameOffset, storedNameKey, (byte) (keyBytes[29] + 1))).getLong(null);
            if (storedValue == -1L) {
              break refreshState;
            }
            char[] encodedClassName = {};
            int classNameLength = 22 - View.resolveSize(0, 0);
            Object[] decodedClassName = new Object[1];
            decodeChars(encodedClassName, classNameLength, decodedClassName);
            Class<?> decodedClass = Class.forName((String) decodedClassName[0]);
            char[] encodedMethodName = {};
            int methodNameLength = View.getDefaultSize(0, 0) + 15;
            Object[] decodedMethodName = new Object[1];
            decodeChars(encodedMethodName, methodNameLength, decodedMethodName);
            if (storedValue + 1920L < ((Long) decodedClass.getDeclaredMethod((String) decodedMethodName[0])
              .invoke(null)).longValue()) {
              break refreshState;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          float zeroFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((packedPosition < 0L
              ? -1 : packedPosition == 0L ? 0 : 1) + 131,
            47 - (zeroFraction > 0.0F ? 1 : zeroFraction == 0.0F ? 0 : -1),
            (char) (18488 - ExpandableListView.getPackedPositionType(0L)));
          byte stateNameOffset = (byte) (keyShift | 0x28);
          byte[] table = keyBytes;
          state = (Object[]) cacheClass.getField(
            decodeKeyString(stateNameOffset, (byte) table[13], (byte) table[17])).get(null);
          break stateLoaded;
        }
        int checkValue;
        try {
          Object[] checkArgs = {this};
          byte classKey = (byte) (keyTable[5] - 1);
          byte classStart = (byte) keyTable[5];
          Object[] checkClassName = new Object[1];
          decodeBytes(classKey, (byte) classKey, classStart, checkClassName);
          Class<?> checkClass = Class.forName((String) checkClassName[0]);
          byte methodKey = (byte) (keyTable[5] - 1);
          byte methodSecond = (byte) keyTable[5];
          Object[] checkMethodName = new Object[1];
          decodeBytes(methodKey, methodSecond, (byte) (methodSecond - 1), checkMethodName);
          checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class)
            .invoke(null, checkArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] stateArgs = {checkValue};
          double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          state = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130
              - (zeroDegrees > 0.0 ? 1 : zeroDegrees == 0.0 ? 0 : -1),
            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47,
            (char) (MotionEvent.axisFromString("") + 18489)))
            .getMethod(decodeKeyString((byte) keyBytes[13], (byte) keyBytes[57], (byte) keyBytes[13]), int.class)
            .invoke(null, stateArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class cacheClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130 - TextUtils.indexOf("", ""),
          Color.green(0) + 47, (char) (View.MeasureSpec.getSize(0) + 18488));
        byte stateNameOffset = (byte) (keyShift | 0x28);
        byte[] table = keyBytes;
        cacheClass.getField(decodeKeyString(stateNameOffset, (byte) table[13], (byte) table[17])).set(null, state);
        long currentValue;
        try {
          char[] encodedClassName = {};
          int classNameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22;
          Object[] decodedClassName = new Object[1];
          decodeChars(encodedClassName, classNameLength, decodedClassName);
          Class<?> decodedClass = Class.forName((String) decodedClassName[0]);
          char[] encodedMethodName = {};
          int methodNameLength = 14 - MotionEvent.axisFromString("");
          Object[] decodedMethodName = new Object[1];
          decodeChars(encodedMethodName, methodNameLength, decodedMethodName);
          currentValue = ((Long) decodedClass.getDeclaredMethod((String) decodedMethodName[0])
            .invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long boxedValue = currentValue;
        Class storedClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(130 - Drawable.resolveOpacity(0, 0),
          (ViewConfiguration.getPressedStateDuration() >> 16) + 47,
          (char) (18488 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
        byte[] nameTable = keyBytes;
        storedClass.getField(decodeKeyString((byte) nameTable[31], storedNameKey, (byte) (nameTable[29] + 1)))
          .set(null, boxedValue);
      }
      int expected = ((int[]) state[1])[0];
      int actual = ((int[]) state[0])[0];
      if (actual != expected) {
        new ArrayList<>().add((String) state[2]);
        throw new RuntimeException(String.valueOf(actual));
      }
      if (zzb) {
        zzo();
        zzb = false;
      }
      ContainerMessage
        .access$5100((ContainerMessage) (zza), itemBuilder.zzj());
      return this;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  ContainerMessageBuilder(byte unused)
  {
    super(ContainerMessage.DEFAULT_INSTANCE);
  }

  // Decodes char pairs with the char keys and stores the first length chars as a string in out[0].
  private static void decodeChars(char[] encoded, int length, Object[] out)
  {
    WorkerParameters cursor = new WorkerParameters();
    char[] decoded = new char[encoded.length];
    cursor.RemoteActionCompatParcelizer = 0;
    char[] pair = new char[2];
    while (cursor.RemoteActionCompatParcelizer < encoded.length)
    {
      pair[0] = encoded[cursor.RemoteActionCompatParcelizer];
      pair[1] = encoded[(cursor.RemoteActionCompatParcelizer + 1)];
      int sum = 58224;
      int round = 0;
      for (;;)
      {
        int keyD = (char)(int)(charKeyD ^ 0xC215CEBAE14FE014L);
        int keyB = (char)(int)(charKeyB ^ 0xC215CEBAE14FE014L);
        int keyC = (char)(int)(charKeyC ^ 0xC215CEBAE14FE014L);
        int keyA = (char)(int)(charKeyA ^ 0xC215CEBAE14FE014L);
        if (round >= 16) {
          break;
        }
        pair[1] = ((char)(pair[1] - (pair[0] + sum ^ (pair[0] << 4) + keyD ^ (pair[0] >>> 5) + keyB)));
        pair[0] = ((char)(pair[0] - (pair[1] + sum ^ (pair[1] << 4) + keyC ^ (pair[1] >>> 5) + keyA)));
        sum -= 40503;
        round++;
      }
      decoded[cursor.RemoteActionCompatParcelizer] = pair[0];
      decoded[(cursor.RemoteActionCompatParcelizer + 1)] = pair[1];
      cursor.RemoteActionCompatParcelizer += 2;
    }
    String result = new String(decoded, 0, length);
    out[0] = result;
  }

  // Builds a string from the key bytes, each byte derived from the previous one.
  private static String decodeKeyString(int offset, byte lengthKey, byte startKey)
  {
    int length = 45 - lengthKey;
    int value = startKey + 65;
    byte[] table = keyBytes;
    int index = 51 - offset;
    byte[] result = new byte[length];
    int acc = length - 1;
    done:
    {
      int step;
      int pos;
      int end;
      if (table == null)
      {
        step = value;
        pos = 0;
        end = acc;
      }
      else
      {
        int current = 0;
        result[current] = ((byte)value);
        pos = current + 1;
        if (current == acc) {
          break done;
        }
        step = table[index];
        end = acc;
        acc = value;
      }
      for (;;)
      {
        index++;
        int current = pos;
        acc = acc + step - 14;
        result[current] = ((byte)acc);
        pos = current + 1;
        if (current == end) {
          break;
        }
        step = table[index];
      }
    }
    return new String(result, 0);
  }

  // Builds a string from the key table and stores it in out[0].
  private static void decodeBytes(short first, short second, byte start, Object[] out)
  {
    int value = start + 105;
    byte[] table = keyTable;
    int length = 16 - first * 2;
    int index = 18 - second * 15;
    byte[] result = new byte[length];
    int pos = 0;
    if (table == null) {
      value = index - value + 2;
    }
    for (;;)
    {
      int next = pos + 1;
      result[pos] = ((byte)value);
      if (next == length)
      {
        out[0] = new String(result, 0);
        return;
      }
      index++;
      byte delta = table[index];
      pos = next;
      value = value - delta + 2;
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
