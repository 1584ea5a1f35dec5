/*
 * Routes tagged log messages at verbose, debug, info, warn and error levels through Timber, and
 * keeps one shared Timber.DebugTree planted or uprooted to match a boolean enabled flag. The flag
 * starts false at class load and can later be refreshed from the default shared preferences. Each
 * logging method holds the AppLogger class lock while it calls Timber, and setLogger and getLogger
 * use the same lock for a single lazily created AppLogger instance. The preference key is built by
 * decodeChars, which maps a char table through methods loaded by reflection, then cuts, rotates,
 * reverses and shifts the result. The static counters are stepped modulo 128 along the way.
 */
package o;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import timber.log.Timber;

public class AppLogger {
  /**
   * Its length, 0, is passed as a byte argument to decodeKey, and decodeKey also uses it as the
   * array it walks.
   */
  public static final byte[] emptyBytes = new byte[]{};
  public static final int seedValue = 31;
  /**
   * When non-null, every entry is first mapped through a reflectively loaded helper before
   * decodeChars cuts out its window.
   */
  private static char[] decodeTable;
  /**
   * Mirrors the last value passed to applyEnabled.
   */
  private static boolean loggingEnabled = false;
  /**
   * The only tree this class plants or uproots; applyEnabled finds it in the forest by identity.
   */
  private static Timber.DebugTree logger;
  /**
   * Shared counters, each set as (other + constant) % 128 and so kept in 0..127; the parity of
   * some values picks branches in refreshFromPreferences, applyEnabled and decodeChars.
   */
  private static int cursor = 0;
  private static int step = 1;
  private static int nextIndex = 0;
  private static int currentIndex = 1;

  static {
    // The table must exist before anything decodes, and the tree must exist before applyEnabled
    // checks the forest; with the flag false, nothing is planted at load.
    initDecodeTable();
    logger = new Timber.DebugTree();
    applyEnabled(loggingEnabled);
    nextIndex = (currentIndex + 59) % 128;
  }

  /**
   * Update loggingEnabled flag from preferences.
   */
  public static void refreshFromPreferences() {
    nextIndex = (currentIndex + 103) % 128;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DefaultAndroidInfoProvider$Companion.application.getApplicationContext());
    Object[] key = new Object[1];
    // decodeChars returns nothing and writes the decoded key into key[0], which is read on the
    // next line.
    decodeChars(new byte[]{}, false, new int[]{}, key);
    // A key missing from the preferences reads as false, which disables logging.
    applyEnabled(preferences.getBoolean(((String) key[0]).intern(), false));
    nextIndex = (currentIndex + 79) % 128;
    if (nextIndex % 2 == 0) {
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  /**
   * Plants only when the tree is absent and uproots only when it is present, so repeated calls
   * with the same value leave the forest unchanged. The Boolean is unboxed on assignment, so a
   * null argument throws NullPointerException.
   */
  private static void applyEnabled(Boolean enabled) {
    loggingEnabled = enabled;
    boolean planted = Timber.forest().contains(logger);
    if (!enabled) {
      if (planted) {
        nextIndex = (currentIndex + 29) % 128;
        // Both branches uproot the tree; the parity of nextIndex only chooses which of them runs.
        if (nextIndex % 2 != 0) {
          Timber.uproot(logger);
          Object obj = null;
          obj.hashCode();
        } else {
          Timber.uproot(logger);
        }
      }
    } else {
      currentIndex = (nextIndex + 35) % 128;
      if (!planted) {
        nextIndex = (currentIndex + 39) % 128;
        Timber.plant(logger);
      }
    }
  }

  /**
   * Timber.tag sets the tag only for the log call that follows it, so each tag/log pair here is
   * made inside one locked block.
   */
  public static void verbose(String tag, String message) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).v(message);
    }
  }

  public static void debug(String tag, String message) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).d(message);
    }
  }

  /**
   * Timber takes the throwable before the message, so the overloads reorder their arguments.
   */
  public static void debug(String tag, String message, Exception exception) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).d(exception, message);
    }
  }

  public static void warn(String tag, String message) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).w(message);
    }
  }

  public static void warn(String tag, String message, Exception exception) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).w(exception, message);
    }
  }

  public static void warn(String tag, String message, Throwable throwable) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).w(throwable, message);
    }
  }

  public static void error(String tag, String message) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).e(message);
    }
  }

  public static void error(String tag, String message, Exception exception) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).e(exception, message);
    }
  }

  public static void error(String tag, String message, Throwable throwable) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).e(throwable, message);
    }
  }

  /**
   * Default tag for every overload that takes no tag.
   */
  private static final String TAG = "AppLogger";

  public static void log(String message) {
    debug(TAG, message);
  }

  /**
   * Goes through the four-argument log, so it logs at debug level, not error.
   */
  public static void log(String message, Throwable throwable) {
    log(TAG, message, throwable);
  }

  public static void log(String tag, String message) {
    debug(tag, message);
  }

  public static void log(String tag, String message, Throwable throwable) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).d(throwable, message);
    }
  }

  public static void logDebug(String tag, String message) {
    debug(tag, message);
  }

  /**
   * Logs at info level; logMessage reaches this with the default tag.
   */
  public static void logi(String tag, String message) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).i(message);
    }
  }

  public static void logi(String tag, String message, Throwable throwable) {
    synchronized (AppLogger.class) {
      Timber.tag(tag).i(throwable, message);
    }
  }

  public static void logMessage(String message) {
    logi(TAG, message);
  }

  public static void logWarning(String tag, String message) {
    warn(tag, message);
  }

  public static void logError(String tag, String message) {
    error(tag, message);
  }

  public static void logError(String tag, String message, Throwable throwable) {
    error(tag, message, throwable);
  }

  /**
   * Takes the throwable first and reorders it into error(tag, message, throwable).
   */
  public static void logError(Throwable throwable, String message) {
    error(TAG, message, throwable);
  }

  public static void logError(Throwable throwable) {
    logException(throwable);
  }

  /**
   * Passes no message, so Timber builds the log line from the throwable alone.
   */
  public static void logException(Throwable throwable) {
    synchronized (AppLogger.class) {
      Timber.tag(TAG).e(throwable);
    }
  }

  public static void logException(String tag, String message, Throwable throwable) {
    error(tag, message, throwable);
  }

  public static void logExceptionWithMessage(Throwable throwable, String message) {
    error(TAG, message, throwable);
  }

  public static void debug(String message) {
    debug(TAG, message);
  }

  public static void warn(String message) {
    warn(TAG, message);
  }

  public static void error(Throwable throwable, String message) {
    error(TAG, message, throwable);
  }

  // androidx.work's logger under this name (o.Merger): one instance, set once or made on demand.
  private static AppLogger instance;

  /**
   * The logLevel argument is ignored by this constructor; getLogger passes 3.
   */
  public static final class DefaultLogger extends AppLogger {
    public DefaultLogger(int logLevel) {
    }
  }

  /**
   * Replaces the shared instance under the class lock; passing null makes the next getLogger
   * create a fresh DefaultLogger.
   */
  public static void setLogger(AppLogger appLogger) {
    synchronized (AppLogger.class) {
      instance = appLogger;
    }
  }

  // Cuts the tag to at most 20 characters.
  public static String truncateTag(String tag) {
    int length = tag.length();
    // Capacity 23 is only an initial size; the builder grows if needed.
    StringBuilder builder = new StringBuilder(23);
    builder.append("");
    // Example: a 25-character tag keeps its first 20 characters, and a 20-character tag comes back
    // whole because substring(0, 20) covers it; a null tag throws on length().
    if (length >= 20) {
      builder.append(tag.substring(0, 20));
    } else {
      builder.append(tag);
    }
    return builder.toString();
  }

  /**
   * Creating and reading inside one locked block means two threads calling at once get the same
   * instance.
   */
  public static AppLogger getLogger() {
    AppLogger current;
    synchronized (AppLogger.class) {
      if (instance == null) {
        instance = new DefaultLogger(3);
      }
      current = instance;
    }
    return current;
  }

  /**
   * Decodes a string from the character table.
   *
   * @param dst per-character mode flags; null skips the per-character step
   * @param reverse if the result array should be reversed
   * @param input 0 - offset into the table
   *              1 - number of characters
   *              2 - value subtracted from every character
   *              3 - number of positions the characters are rotated left by
   * @param result receives the decoded string at index 0
   */
  private static void decodeChars(
      byte[] dst,
      boolean reverse,
      final int[] input,
      final Object[] result) {
    try {
      // The int field of r is the loop index for the per-character pass and the reverse and shift
      // loops.
      final WorkerParameters r = new WorkerParameters();
      final int offsetValue = input[0];
      final int arrayLength = input[1];
      final int isSubtraction = input[2];
      final int shouldShiftLeft = input[3];

      char[] inputArray = decodeTable;

      if (inputArray != null) {
        char[] outputArray = new char[inputArray.length];
        // Maps each table char by invoking a one-int static method, whose name decodeKey builds,
        // on a class that WorkDatabase_Impl.AudioAttributesCompatParcelizer returns.
        for (int i3 = 0; i3 < inputArray.length; i3++) {
          cursor = (step + 39) % 128;
          char decodedChar;
          try {
            Object[] args = {(int) inputArray[i3]};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The sign comparison reduces the friction to -1, 0 or 1 before adding 513; a positive
            // friction gives 514.
            int classKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 513;
            int classLength = TextUtils.getCapsMode("", 0, 0) + 24;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Class<?> decoder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey, classLength,
                (char) (33532 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
            byte zero = (byte) 0;
            decodedChar = (Character) decoder.getMethod(decodeKey(zero, zero, zero), int.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          outputArray[i3] = decodedChar;
        }

        cursor = (step + 33) % 128;
        inputArray = outputArray;
      }

      char[] result2 = new char[arrayLength];
      // Takes the window input[0]..input[0]+input[1]-1; for example offset 2 and length 3 keeps
      // entries 2, 3 and 4. A window past the end of the table throws IndexOutOfBoundsException.
      System.arraycopy(inputArray, offsetValue, result2, 0, arrayLength);

      // Each char is mapped together with the previous output char, which starts as '\0', so every
      // output depends on the output before it.
      if (dst != null) {
        char[] localArray2 = new char[arrayLength];
        r.RemoteActionCompatParcelizer = 0;
        char localChar1 = '\0';
        while (r.RemoteActionCompatParcelizer < arrayLength) {
          step = (cursor + 37) % 128;

          // A flag of 1 uses the two-int method built from key 0; any other flag uses the one
          // built from key 1 on a different class.
          if (dst[r.RemoteActionCompatParcelizer] == 1) {
            int branch = step + 81;
            cursor = branch % 128;
            int index = r.RemoteActionCompatParcelizer;
            char current = result2[r.RemoteActionCompatParcelizer];
            char decodedChar;
            // The parity of step + 81 picks between two reflective lookups for the same method
            // name and signature.
            if (branch % 2 != 0) {
              try {
                Object[] args = {(int) current, (int) localChar1};
                int classKey = Gravity.getAbsoluteGravity(0, 0) + 616;
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class<?> decoder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classKey,
                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 33,
                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 26750));
                byte zero = (byte) 0;
                decodedChar = (Character) decoder.getMethod(decodeKey(zero, zero, (byte) emptyBytes.length),
                    int.class, int.class).invoke(null, args);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              localArray2[index] = decodedChar;
              // always throws a NullPointerException
              int length = ((Object[]) null).length;
            } else {
              try {
                Object[] args = {(int) current, (int) localChar1};
                Class<?> decoder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(615
                    - TextUtils.indexOf("", '0', 0, 0),
                    TextUtils.indexOf("", '0', 0, 0) + 34,
                    (char) (26798 - AndroidCharacter.getMirror('0')));
                byte zero = (byte) 0;
                decodedChar = (Character) decoder.getMethod(decodeKey(zero, zero, (byte) emptyBytes.length),
                    int.class, int.class).invoke(null, args);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              localArray2[index] = decodedChar;
            }
          } else {
            int index = r.RemoteActionCompatParcelizer;
            char current = result2[r.RemoteActionCompatParcelizer];
            char decodedChar;
            try {
              Object[] args = {(int) current, (int) localChar1};
              Class<?> decoder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(178
                  - AndroidCharacter.getMirror('0'),
                  (ViewConfiguration.getTouchSlop() >> 8) + 47,
                  (char) (18487 - MotionEvent.axisFromString("")));
              byte zero = (byte) 0;
              decodedChar = (Character) decoder.getMethod(decodeKey(zero, zero, (byte) (zero + 1)),
                  int.class, int.class).invoke(null, args);
            } catch (Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            localArray2[index] = decodedChar;
            step = (cursor + 29) % 128;
          }

          // Carries this output char into the next iteration as the second argument.
          localChar1 = localArray2[r.RemoteActionCompatParcelizer];

          // advances r.RemoteActionCompatParcelizer
          try {
            Object[] args = new Object[] {r, r};
            // The index only moves through this reflective call on r, so the while loop ends only
            // when that call moves it.
            Class<?> counter = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1017
                - Color.alpha(0), 31 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) ((android.os.Process.myPid() >> 22) + 22063));
            byte zero = (byte) 0;
            counter.getMethod(decodeKey(zero, zero, (byte) (zero + 2)), Object.class, Object.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }

        step = (cursor + 75) % 128;
        result2 = localArray2;
      }

      // Rotates left: with length 5 and shift 2, "abcde" becomes "cdeab". A shift larger than the
      // length makes remaining negative, and arraycopy then throws.
      if (shouldShiftLeft > 0) {
        char[] localArray3 = new char[arrayLength];
        System.arraycopy(result2, 0, localArray3, 0, arrayLength);
        int remaining = arrayLength - shouldShiftLeft;
        System.arraycopy(localArray3, 0, result2, remaining, shouldShiftLeft);
        System.arraycopy(localArray3, shouldShiftLeft, result2, 0, remaining);
      }

      // Runs after the rotation, so rotating and then reversing gives a different result from
      // doing them the other way round.
      if (reverse) {
        step = (cursor + 37) % 128;
        char[] localArray4 = new char[arrayLength];
        for (r.RemoteActionCompatParcelizer = 0; r.RemoteActionCompatParcelizer < arrayLength; r.RemoteActionCompatParcelizer++) {
          localArray4[r.RemoteActionCompatParcelizer] = result2[arrayLength - r.RemoteActionCompatParcelizer - 1];
        }
        result2 = localArray4;
      }

      // The check uses input[2], and the loop subtracts that same value from every char, wrapping
      // modulo 65536 through the char cast; for example 101 minus 4 gives 97.
      if (isSubtraction > 0) {
        cursor = (step + 101) % 128;
        for (r.RemoteActionCompatParcelizer = 0; r.RemoteActionCompatParcelizer < arrayLength; r.RemoteActionCompatParcelizer++) {
          result2[r.RemoteActionCompatParcelizer] =
              ((char) (result2[r.RemoteActionCompatParcelizer] - input[2]));
        }
      }

      result[0] = new String(result2);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Every call here passes macCount 0, so n is 1 and the loop returns on its first pass. The
   * result is one char with value 101 minus scrollIndex, and the array is never indexed. new
   * String(bytes, 0) sets each char's high byte to 0.
   */
  private static String decodeKey(byte macCount, int baseOffset, short scrollIndex) {
    int i = (101 - scrollIndex);
    int m = (3 - (baseOffset * 3));
    int n = (1 + (macCount * 4));
    byte[] decodeKey = AppLogger.emptyBytes;
    byte[] r = new byte[n];
    int h = 0;
    int j = n - 1;
    if (decodeKey == null) {
      i = (m + (0 - j));
    }
    while (true) {
      m++;
      r[h] = ((byte) i);
      if (h == j) {
        return new String(r, 0);
      }

      h++;
      i += (0 - decodeKey[m]);
    }
  }

  static void initDecodeTable() {
    // An empty table is non-null, so decodeChars runs its mapping loop zero times and keeps the
    // empty array.
    decodeTable = new char[] {};
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so checked throwables pass through without a throws
    // clause. The RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
