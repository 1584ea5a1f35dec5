/*
 * Holds a shape description made of four corner treatments, four corner sizes and four edge
 * treatments, which are built from Android style attributes or a mutable Builder and then copied
 * into the immutable-looking outer object. The fromAttributes method reads two style resource ids,
 * and fromStyle resolves per-corner families and sizes from them, each falling back to a shared
 * value. The isRoundRect method tells whether the shape reduces to a plain rounded rectangle for
 * given bounds. The resolveBottomEdge method returns the bottom edge only after a reflective
 * check, whose result and timestamp are cached in static fields elsewhere. The static keys and
 * byte tables are shared by the private string builders that produce the reflective names.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class assertInLayoutOrScroll {
  /**
   * Set by initKeys from the static initializer and mixed into every character that decodeInto
   * produces.
   */
  private static char keyChar;
  private static long keyLong;
  private static int keyInt;
  /**
   * Byte source read by decodeMemberName, one entry per output byte after the first.
   */
  public static final byte[] keyTable = {};
  public static final int dataOffset;
  /**
   * Byte source read by decodeLabel to build the field names used for the cached entry and its
   * timestamp.
   */
  public static final byte[] encodedDataA;
  public static final int keyMask;
  /**
   * Byte source read by decodeTokenName; subtracted from, not added to, the running value.
   */
  private static byte[] tokenBytes;
  public static final int searchOffset;
  /**
   * Relative size of 0.5, shared as a constant instance.
   */
  public static final CornerSize HALF_SIZE;
  public CornerTreatment topLeftCorner;
  public CornerTreatment topRightCorner;
  public CornerTreatment bottomRightCorner;
  public CornerTreatment bottomLeftCorner;
  public CornerSize topLeftSize;
  public CornerSize topRightSize;
  public CornerSize bottomRightSize;
  public CornerSize bottomLeftSize;
  public EdgeTreatment topEdge;
  EdgeTreatment rightEdge;
  EdgeTreatment bottomEdge;
  EdgeTreatment leftEdge;

  static {
    dataOffset = 28;
    encodedDataA = new byte[]{};
    keyMask = 172;
    tokenBytes = new byte[]{};
    searchOffset = 10;
    // Runs inside the static initializer so the keys are in place before any call to decodeInto
    // can read them.
    initKeys();
    HALF_SIZE = new RelativeCornerSize(0.5f);
  }

  /**
   * The marker byte is ignored; this only delegates to the private Builder-copying constructor.
   */
  public assertInLayoutOrScroll(Builder builder, byte marker) {
    this(builder);
  }

  private static void initKeys() {
    keyChar = '\uFA49';
    keyLong = -3083175338004529695L;
    keyInt = -1912685087;
  }

  /**
   * Reads only the two resource ids, at attribute indexes 0 and 1 with 0 meaning unset, and leaves
   * the actual corner parsing to fromStyle.
   */
  public static Builder fromAttributes(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
    TypedArray a =
        context.obtainStyledAttributes(
            attrs, ShapeStyleables.ShapeAppearance.ATTRS_SET, defStyleAttr, defStyleRes);
    int shapeAppearanceResId = a.getResourceId(0, 0);
    int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
    // Recycled before fromStyle runs, which is fine because only the two ints are kept.
    a.recycle();
    return fromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
  }

  public static Builder fromStyle(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerSize defaultCornerSize) {
    // With an overlay, the base style becomes the theme of a wrapping context and the overlay
    // style is the one read, so theme references inside the overlay resolve against the base
    // style.
    if (shapeAppearanceOverlayResId != 0) {
      context = new ContextThemeWrapper(context, shapeAppearanceResId);
      shapeAppearanceResId = shapeAppearanceOverlayResId;
    }

    TypedArray a =
        context.obtainStyledAttributes(
            shapeAppearanceResId, ShapeStyleables.ShapeAppearance.ATTRS_STYLE);
    Builder builder;

    try {
      // Each corner family falls back to the shared family at index 0, which itself defaults to 0;
      // for example, if only index 0 holds 1, all four corners get family 1.
      int cornerFamily = a.getInt(0, 0);
      int cornerFamilyTopLeft = a.getInt(3, cornerFamily);
      int cornerFamilyTopRight = a.getInt(4, cornerFamily);
      int cornerFamilyBottomRight = a.getInt(2, cornerFamily);
      int cornerFamilyBottomLeft = a.getInt(1, cornerFamily);
      // Two-level fallback: the shared size at index 5 falls back to the caller's default, and
      // each corner size at 8, 9, 7 and 6 falls back to that shared size.
      CornerSize cornerSize = readCornerSize(a, 5, defaultCornerSize);
      CornerSize cornerSizeTopLeft = readCornerSize(a, 8, cornerSize);
      CornerSize cornerSizeTopRight = readCornerSize(a, 9, cornerSize);
      CornerSize cornerSizeBottomRight = readCornerSize(a, 7, cornerSize);
      CornerSize cornerSizeBottomLeft = readCornerSize(a, 6, cornerSize);
      builder = new Builder();
      // A corner treatment that carries its own size sets the corner size first; the read size then replaces it.
      float topLeftTreatmentSize = Builder.compatibleCornerSize(builder.topLeftCorner = CornerTreatments.fromFamily(cornerFamilyTopLeft));
      if (topLeftTreatmentSize != -1.0f) {
        builder.topLeftSize = new AbsoluteCornerSize(topLeftTreatmentSize);
      }
      builder.topLeftSize = cornerSizeTopLeft;
      float topRightTreatmentSize = Builder.compatibleCornerSize(builder.topRightCorner = CornerTreatments.fromFamily(cornerFamilyTopRight));
      if (topRightTreatmentSize != -1.0f) {
        builder.topRightSize = new AbsoluteCornerSize(topRightTreatmentSize);
      }
      builder.topRightSize = cornerSizeTopRight;
      float bottomRightTreatmentSize = Builder.compatibleCornerSize(builder.bottomRightCorner = CornerTreatments.fromFamily(cornerFamilyBottomRight));
      if (bottomRightTreatmentSize != -1.0f) {
        builder.bottomRightSize = new AbsoluteCornerSize(bottomRightTreatmentSize);
      }
      builder.bottomRightSize = cornerSizeBottomRight;
      float bottomLeftTreatmentSize = Builder.compatibleCornerSize(builder.bottomLeftCorner = CornerTreatments.fromFamily(cornerFamilyBottomLeft));
      if (bottomLeftTreatmentSize != -1.0f) {
        builder.bottomLeftSize = new AbsoluteCornerSize(bottomLeftTreatmentSize);
      }
      builder.bottomLeftSize = cornerSizeBottomLeft;
    } finally {
      // In the finally block so the TypedArray is recycled even when a read or a treatment lookup
      // throws.
      a.recycle();
    }

    return builder;
  }

  /**
   * Returns defaultValue when the index is absent or holds a type other than a dimension or a
   * fraction, such as a plain integer or a color.
   */
  private static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultValue) {
    TypedValue value = a.peekValue(index);
    if (value == null) {
      return defaultValue;
    }

    if (value.type == TypedValue.TYPE_DIMENSION) {
      // Dimensions become whole pixels; for example, 4dp at a density of 2.0 gives an absolute
      // size of 8.
      return new AbsoluteCornerSize(
          TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
    } else if (value.type == TypedValue.TYPE_FRACTION) {
      // Both bases are 1, so a fraction such as 50% or 50%p becomes the relative size 0.5.
      return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
    }

    return defaultValue;
  }

  /**
   * Plain reference assignment, so the model shares the same treatment and size objects with the
   * Builder that made it.
   */
  private assertInLayoutOrScroll(Builder builder) {
    topLeftCorner = builder.topLeftCorner;
    topRightCorner = builder.topRightCorner;
    bottomRightCorner = builder.bottomRightCorner;
    bottomLeftCorner = builder.bottomLeftCorner;
    topLeftSize = builder.topLeftSize;
    topRightSize = builder.topRightSize;
    bottomRightSize = builder.bottomRightSize;
    bottomLeftSize = builder.bottomLeftSize;
    topEdge = builder.topEdge;
    rightEdge = builder.rightEdge;
    bottomEdge = builder.bottomEdge;
    leftEdge = builder.leftEdge;
  }

  /**
   * Gives the same defaults as a fresh Builder: rounded corners of size 0 and plain edge
   * treatments.
   */
  public assertInLayoutOrScroll() {
    topLeftCorner = new RoundedCornerTreatment();
    topRightCorner = new RoundedCornerTreatment();
    bottomRightCorner = new RoundedCornerTreatment();
    bottomLeftCorner = new RoundedCornerTreatment();
    topLeftSize = new AbsoluteCornerSize(0.0f);
    topRightSize = new AbsoluteCornerSize(0.0f);
    bottomRightSize = new AbsoluteCornerSize(0.0f);
    bottomLeftSize = new AbsoluteCornerSize(0.0f);
    topEdge = new EdgeTreatment();
    rightEdge = new EdgeTreatment();
    bottomEdge = new EdgeTreatment();
    leftEdge = new EdgeTreatment();
  }

  /**
   * Mutable holder with package-visible defaults; fromStyle fills it and the private constructor
   * copies it field by field.
   */
  public static final class Builder {
    CornerTreatment topLeftCorner = new RoundedCornerTreatment();
    CornerTreatment topRightCorner = new RoundedCornerTreatment();
    CornerTreatment bottomRightCorner = new RoundedCornerTreatment();
    CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
    public CornerSize topLeftSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftSize = new AbsoluteCornerSize(0.0f);
    public EdgeTreatment topEdge = new EdgeTreatment();
    EdgeTreatment rightEdge = new EdgeTreatment();
    EdgeTreatment bottomEdge = new EdgeTreatment();
    EdgeTreatment leftEdge = new EdgeTreatment();

    public Builder() {
    }

    /**
     * Copies references, so changing a shared treatment object afterwards affects both the model
     * and the Builder.
     */
    public Builder(assertInLayoutOrScroll other) {
      this.topLeftCorner = other.topLeftCorner;
      this.topRightCorner = other.topRightCorner;
      this.bottomRightCorner = other.bottomRightCorner;
      this.bottomLeftCorner = other.bottomLeftCorner;
      this.topLeftSize = other.topLeftSize;
      this.topRightSize = other.topRightSize;
      this.bottomRightSize = other.bottomRightSize;
      this.bottomLeftSize = other.bottomLeftSize;
      this.topEdge = other.topEdge;
      this.rightEdge = other.rightEdge;
      this.bottomEdge = other.bottomEdge;
      this.leftEdge = other.leftEdge;
    }

    // Returns the size held by the treatment, or -1 when it has none.
    static float compatibleCornerSize(CornerTreatment treatment) {
      if (treatment instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) treatment).size;
      }
      if (treatment instanceof SizedCornerTreatment) {
        return ((SizedCornerTreatment) treatment).size;
      }
      return -1.0f;
    }
  }

  /**
   * The key arrays are cloned, so the callers' arrays are left unchanged; indexes 0 to 3 of each
   * copy act as rolling state, after the secret is XORed into keyA[0] and keySize is added to
   * keyB[2].
   */
  private static void decodeInto(char[] encoded, char[] keyA, char[] keyB, char secret, int keySize, Object[] dest) {
    DecodeState state = new DecodeState();
    char[] keyCopyA = keyA.clone();
    char[] keyCopyB = keyB.clone();
    keyCopyA[0] = (char) (keyCopyA[0] ^ secret);
    keyCopyB[2] = (char) (keyCopyB[2] + keySize);
    int length = encoded.length;
    char[] result = new char[length];
    state.index = 0;
    // Each step updates the state that the next step reads, so characters must be produced in
    // order from index 0; an empty input gives an empty string.
    while (state.index < length) {
      int j = (state.index + 2) % 4;
      int k = (state.index + 3) % 4;
      // The new value is (keyA[i % 4] * 32718 + keyB[j]) modulo 65535, and the quotient goes back
      // into keyB[k]; for example, with keyA[i % 4] = 1 and keyB[j] = 2 the new value is 32720.
      state.current = (char) ((keyCopyA[state.index % 4] * 32718 + keyCopyB[j]) % 65535);
      keyCopyB[k] = (char) ((keyCopyA[k] * 32718 + keyCopyB[j]) / 65535);
      keyCopyA[k] = state.current;
      int position = state.index;
      char encodedChar = encoded[state.index];
      // The three static keys are each XORed with the same 64-bit constant; the cast to char keeps
      // only the low 16 bits of the combined mask.
      result[position] = (char) (int) (keyCopyA[k]
          ^ encodedChar
          ^ (keyLong ^ 0xD5365C5D8DFEBDE1L)
          ^ (int) (keyInt ^ 0xD5365C5D8DFEBDE1L)
          ^ (char) (int) (keyChar ^ 0xD5365C5D8DFEBDE1L));
      state.index++;
    }
    // Returns the text through dest[0] rather than a return value, matching how the callers read
    // it.
    dest[0] = new String(result);
  }

  /**
   * Uses labeled blocks: breaking out of refresh rebuilds and stores a new entry, while breaking
   * out of resolved reuses the cached entry, and both paths meet at the comparison before
   * bottomEdge is returned.
   */
  public final EdgeTreatment resolveBottomEdge() {
    try {
      Object[] keyEntry;
      resolved: {
        refresh: {
          try {
            int holderId = 177 - KeyEvent.keyCodeFromString("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Class holder = (Class) ReflectionHelper.resolveClass(holderId,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31,
                (char) (14854 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
            byte timeLabel = (byte) encodedDataA[14];
            long storedTime = holder.getField(decodeLabel(timeLabel, (byte) (timeLabel + 1), (byte) -encodedDataA[14])).getLong(null);
            // A stored value of -1 skips the cache and forces the refresh path.
            if (storedTime == -1L) {
              break refresh;
            }
            long expiry = storedTime + 2029L;
            char[] timeSourceData = {};
            char[] timeSourceKeyA = {};
            char[] timeSourceKeyB = {};
            char timeSourceSecret = (char) View.resolveSizeAndState(0, 0, 0);
            int timeSourceOffset = KeyEvent.normalizeMetaState(0);
            Object[] timeSourceClassName = new Object[1];
            decodeInto(timeSourceData, timeSourceKeyA, timeSourceKeyB, timeSourceSecret, timeSourceOffset, timeSourceClassName);
            Class<?> timeSource = Class.forName((String) timeSourceClassName[0]);
            char[] timeMethodData = {};
            char[] timeMethodKeyA = {};
            char[] timeMethodKeyB = {};
            char timeMethodSecret = (char) (Color.red(0) + 1084);
            float length = PointF.length(0.0F, 0.0F);
            int timeMethodOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1442559619;
            Object[] timeMethodName = new Object[1];
            decodeInto(timeMethodData, timeMethodKeyA, timeMethodKeyB, timeMethodSecret, timeMethodOffset, timeMethodName);
            // The cached entry is reused until the stored time plus 2029 has passed.
            if (expiry < ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any reflective failure while reading the cache is replaced by a RuntimeException
            // with no message or cause.
            throw new RuntimeException();
          }
          // Reads the entry array from the same static field that the refresh path writes further
          // down.
          Class entryHolder = (Class) ReflectionHelper.resolveClass((ViewConfiguration.getTouchSlop() >> 8) + 177,
              32 - Color.red(0),
              (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 14853));
          byte[] labels = encodedDataA;
          byte labelOffset = (byte) labels[31];
          byte labelSeed = (byte) -labels[14];
          keyEntry = (Object[]) entryHolder.getField(decodeLabel(labelOffset, labelSeed, (byte) (labelSeed - 1))).get(null);
          break resolved;
        }
        char[] contextClassData = {};
        char[] contextClassKeyA = {};
        char[] contextClassKeyB = {};
        char contextClassSecret = (char) (10262 - (ViewConfiguration.getTouchSlop() >> 8));
        int contextClassOffset = TextUtils.indexOf("", "");
        Object[] contextClassName = new Object[1];
        decodeInto(contextClassData, contextClassKeyA, contextClassKeyB, contextClassSecret, contextClassOffset, contextClassName);
        Class<?> contextClass = Class.forName((String) contextClassName[0]);
        char[] contextMethodData = {};
        char[] contextMethodKeyA = {};
        char[] contextMethodKeyB = {};
        char contextMethodSecret = (char) (ExpandableListView.getPackedPositionType(0L) + 40549);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int contextMethodOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
        Object[] contextMethodName = new Object[1];
        decodeInto(contextMethodData, contextMethodKeyA, contextMethodKeyB, contextMethodSecret, contextMethodOffset, contextMethodName);
        // Calls a static no-argument method and expects a Context; passing a null argument array
        // is allowed for a method with no parameters.
        Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // With no Context the method returns bottomEdge at once, leaving both cached fields as
        // they were.
        if (context == null) {
          return bottomEdge;
        }
        int token;
        try {
          Object[] tokenArgs = {this};
          byte tokenLength = (byte) tokenBytes[25];
          byte tokenSeed = (byte) -tokenBytes[32];
          Object[] tokenClassName = new Object[1];
          decodeTokenName(tokenLength, (byte) (tokenLength | 0x24), tokenSeed, tokenClassName);
          Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
          byte methodLength = (byte) tokenBytes[25];
          byte methodSeed = (byte) (searchOffset - 2);
          Object[] tokenMethodName = new Object[1];
          decodeTokenName(methodLength, (byte) (methodLength | 0x15), methodSeed, tokenMethodName);
          token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
        } catch (Throwable t) {
          // Reflective calls wrap the callee's exception, so the cause is rethrown when there is
          // one, letting the original throwable propagate.
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        try {
          Object[] keyArgs = new Object[3];
          keyArgs[2] = 4;
          keyArgs[1] = token;
          // The argument order (Context, token, 4) matches the parameter types built below: one
          // looked-up class followed by two ints.
          keyArgs[0] = context;
          Class<?> keyClass = Class.forName(decodeMemberName((byte) keyTable[38], (byte) keyTable[20], (byte) keyTable[19]));
          byte nameLength = (byte) keyTable[20];
          byte nameSeed = (byte) keyTable[38];
          String keyMethodName = decodeMemberName(nameLength, nameSeed, (byte) (nameSeed | 0x32));
          Class[] parameterTypes = new Class[3];
          byte typeLength = (byte) tokenBytes[9];
          byte typeOffset = (byte) tokenBytes[7];
          byte typeSeed = (byte) tokenBytes[25];
          Object[] typeName = new Object[1];
          decodeTokenName(typeLength, typeOffset, typeSeed, typeName);
          parameterTypes[0] = Class.forName((String) typeName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          keyEntry = (Object[]) keyClass.getMethod(keyMethodName, parameterTypes).invoke(null, keyArgs);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        Class entryHolder = (Class) ReflectionHelper.resolveClass(177 - TextUtils.getOffsetBefore("", 0),
            32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
            (char) (14853 - (ViewConfiguration.getEdgeSlop() >> 16)));
        byte[] labels = encodedDataA;
        byte labelOffset = (byte) labels[31];
        byte labelSeed = (byte) -labels[14];
        // The new entry is stored before the timestamp, so the cache is only treated as fresh once
        // both writes have happened.
        entryHolder.getField(decodeLabel(labelOffset, labelSeed, (byte) (labelSeed - 1))).set(null, keyEntry);
        long currentTime;
        try {
          char[] timeSourceData = {};
          char[] timeSourceKeyA = {};
          char[] timeSourceKeyB = {};
          char timeSourceSecret = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
          int timeSourceOffset = KeyEvent.keyCodeFromString("");
          Object[] timeSourceClassName = new Object[1];
          decodeInto(timeSourceData, timeSourceKeyA, timeSourceKeyB, timeSourceSecret, timeSourceOffset, timeSourceClassName);
          Class<?> timeSource = Class.forName((String) timeSourceClassName[0]);
          char[] timeMethodData = {};
          char[] timeMethodKeyA = {};
          char[] timeMethodKeyB = {};
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          char timeMethodSecret = (char) (1084 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
          float maxVolume = AudioTrack.getMaxVolume();
          int timeMethodOffset = 1442559620 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
          Object[] timeMethodName = new Object[1];
          decodeInto(timeMethodData, timeMethodKeyA, timeMethodKeyB, timeMethodSecret, timeMethodOffset, timeMethodName);
          currentTime = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // Boxed because Field.set takes an Object; the cache read earlier uses getLong on the same
        // field.
        Long storedTime = currentTime;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Class timeHolder = (Class) ReflectionHelper.resolveClass(178
                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            32 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
            (char) (14853 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
        byte[] timeLabels = encodedDataA;
        byte timeLabel = (byte) timeLabels[14];
        timeHolder.getField(decodeLabel(timeLabel, (byte) (timeLabel + 1), (byte) -timeLabels[14])).set(null, storedTime);
      }
      // Elements 0 and 1 of the entry must be int arrays with at least one element; only their
      // first values are compared.
      int expected = ((int[]) keyEntry[1])[0];
      int actual = ((int[]) keyEntry[0])[0];
      if (actual != expected) {
        List list = new ArrayList<>();
        Object first;
        try {
          // The whole entry array is passed as the single Object[] argument.
          Object[] args = {keyEntry};
          first = ((Class) ReflectionHelper.resolveClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 1447,
              View.MeasureSpec.getSize(0) + 25, (char) View.combineMeasuredStates(0, 0)))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        list.add(first);
        Object second;
        try {
          Object[] args = {keyEntry};
          long elapsedRealtime = SystemClock.elapsedRealtime();
          second = ((Class) ReflectionHelper.resolveClass(1448
                  - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
              TextUtils.indexOf("", '0', 0) + 26, (char) TextUtils.getTrimmedLength("")))
              .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        list.add(second);
        // (actual - 1) * actual is always even, so a mismatch ends in a division by zero.
        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
      }
      return bottomEdge;
    } catch (Throwable thrown) {
      // Funnels every throwable, checked or not, out unchanged, so callers see the original
      // exception type.
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Edges must be exactly the base EdgeTreatment class, because a getClass comparison rejects
   * subclasses, while corners use instanceof and so accept subclasses of RoundedCornerTreatment.
   */
  public final boolean isRoundRect(RectF bounds) {
    boolean flatSides =
        leftEdge.getClass().equals(EdgeTreatment.class)
            && rightEdge.getClass().equals(EdgeTreatment.class)
            && topEdge.getClass().equals(EdgeTreatment.class)
            && bottomEdge.getClass().equals(EdgeTreatment.class);

    // Sizes are resolved against the bounds and compared with exact float equality, so a relative
    // size and an absolute size count as the same only if they compute to identical values.
    float cornerSize = topLeftSize.calculate(bounds);
    boolean allCornersSameSize =
        topRightSize.calculate(bounds) == cornerSize
            && bottomLeftSize.calculate(bounds) == cornerSize
            && bottomRightSize.calculate(bounds) == cornerSize;

    boolean allCornersAreRound =
        (topRightCorner instanceof RoundedCornerTreatment)
            && (topLeftCorner instanceof RoundedCornerTreatment)
            && (bottomRightCorner instanceof RoundedCornerTreatment)
            && (bottomLeftCorner instanceof RoundedCornerTreatment);

    return flatSides && allCornersSameSize && allCornersAreRound;
  }

  /**
   * Produces lengthSeed * 8 + 20 bytes; for example, a lengthSeed of 0 gives 20. The first byte is
   * 82 - valueSeed * 9, and each later byte adds the next source entry, starting at offset + 5.
   */
  private static String decodeLabel(int offset, byte valueSeed, byte lengthSeed) {
    byte[] source = encodedDataA;
    int index = offset + 4;
    int length = lengthSeed * 8 + 20;
    int value = 82 - valueSeed * 9;
    byte[] result = new byte[length];
    int last = length - 1;
    int position;
    if (source == null) {
      value = index + value;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      result[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        // With a high byte of 0, this String constructor maps each byte to the char of its
        // unsigned value.
        return new String(result, 0);
      }
      index++;
      value += source[index];
      position = next;
    }
  }

  /**
   * Produces lengthSeed * 22 + 31 bytes, starting from 99 - valueSeed * 34; each later byte adds
   * the next keyTable entry minus 5, starting at offset + 5.
   */
  private static String decodeMemberName(int lengthSeed, short valueSeed, short offset) {
    int length = lengthSeed * 22 + 31;
    int index = offset + 4;
    byte[] source = keyTable;
    int value = 99 - valueSeed * 34;
    byte[] result = new byte[length];
    int last = length - 1;
    int position;
    if (source == null) {
      value = index + value - 5;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      index++;
      result[position] = (byte) value;
      int next = position + 1;
      if (position == last) {
        return new String(result, 0);
      }
      value = value + source[index] - 5;
      position = next;
    }
  }

  /**
   * Produces lengthSeed * 7 + 16 bytes, starting from valueSeed + 97; each later byte subtracts
   * the next tokenBytes entry plus 4, and the result is returned through dest[0].
   */
  private static void decodeTokenName(byte lengthSeed, int offset, short valueSeed, Object[] dest) {
    int value = valueSeed + 97;
    byte[] source = tokenBytes;
    int index = offset + 4;
    int length = lengthSeed * 7 + 16;
    byte[] result = new byte[length];
    int position;
    if (source == null) {
      position = 0;
      value = index - value - 4;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      result[position] = (byte) value;
      if (next == length) {
        dest[0] = new String(result, 0);
        return;
      }
      index++;
      byte delta = source[index];
      position = next;
      value = value - delta - 4;
    }
  }

  /**
   * The cast to T is unchecked and erased, so the throwable is thrown as it is; the
   * RuntimeException return type only lets callers write throw rethrowUnchecked(t) so the compiler
   * sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Maps one corner size to another, as a single-method interface usable as a lambda.
   */
  public interface SizeTransform {
    CornerSize apply(CornerSize size);
  }
}
