/*
 * Runnable that adds the sequencer's current state entry to its queue's entries, grouped with
 * static helpers: UTF-8 conversions, tables of Android attribute arrays with index constants into
 * them, and a nested AdvanceTask. AdvanceTask stores the next counter value on the sequencer and
 * then calls its handler's write. Its collect method builds a detector list that Config filters
 * and extends. Both runnables read their sequencer field only when run.
 */
package app;

import com.datadog.trace.api.Config;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EnqueueTask implements Runnable {
  /**
   * Bytes that are not valid UTF-8 become replacement characters; the Error branch never fires in
   * practice because the platform must support UTF-8.
   */
  public static String decodeUtf8(byte[] bytes) {
   try {
   return new String(bytes , "UTF-8");

  }catch (UnsupportedEncodingException e) {
   throw new Error(e);
  }
 }
  /**
   * Each int array lists attribute ids in order, and each int constant is an index into its array;
   * for example STATE_LIST_ENTER_FADE_DURATION = 4 selects enterFadeDuration, the fifth entry of
   * STATE_LIST.
   */
  public static final class Styleable {
public static final int[] ANIMATED_STATE_LIST = new int[]{
   android.R.attr.dither,
   android.R.attr.visible,
   android.R.attr.variablePadding,
   android.R.attr.constantSize,
   android.R.attr.enterFadeDuration,
   android.R.attr.exitFadeDuration,
  };
public static final int[] ANIMATED_STATE_LIST_ITEM = new int[]{
   android.R.attr.id,
   android.R.attr.drawable,
  };
public static final int[] ANIMATED_STATE_LIST_TRANSITION = new int[]{
   android.R.attr.drawable,
   android.R.attr.toId,
   android.R.attr.fromId,
   android.R.attr.reversible,
  };
public static final int[] STATE_LIST = new int[]{
   android.R.attr.dither,
   android.R.attr.visible,
   android.R.attr.variablePadding,
   android.R.attr.constantSize,
   android.R.attr.enterFadeDuration,
   android.R.attr.exitFadeDuration,
  };
public static final int ANIMATED_STATE_LIST_TRANSITION_TO_ID = 1;
public static final int ANIMATED_STATE_LIST_ITEM_DRAWABLE = 1;
public static final int ANIMATED_STATE_LIST_VISIBLE = 1;
public static final int STATE_LIST_CONSTANT_SIZE = 3;
public static final int STATE_LIST_ENTER_FADE_DURATION = 4;
public static final int ANIMATED_STATE_LIST_VARIABLE_PADDING = 2;
public static final int STATE_LIST_VISIBLE = 1;
public static final int ANIMATED_STATE_LIST_TRANSITION_FROM_ID = 2;
public static final int ANIMATED_STATE_LIST_DITHER = 0;
public static final int STATE_LIST_DITHER = 0;
public static final int ANIMATED_STATE_LIST_CONSTANT_SIZE = 3;
public static final int ANIMATED_STATE_LIST_ENTER_FADE_DURATION = 4;
public static final int STATE_LIST_EXIT_FADE_DURATION = 5;
public static final int ANIMATED_STATE_LIST_ITEM_ID = 0;
public static final int ANIMATED_STATE_LIST_TRANSITION_REVERSIBLE = 3;
public static final int ANIMATED_STATE_LIST_TRANSITION_DRAWABLE = 0;
public static final int ANIMATED_STATE_LIST_EXIT_FADE_DURATION = 5;
public static final int STATE_LIST_VARIABLE_PADDING = 2;
public static final int STATE_LIST_ITEM_DRAWABLE = 0;
public static final int[] STATE_LIST_ITEM = new int[]{android.R.attr.drawable};
  }

    public static final class AdvanceTask implements Runnable {
        public Sequencer sequencer;

        public AdvanceTask(Sequencer sequencer) {
            this.sequencer = sequencer;
        }

        public AdvanceTask() {
        }

        /**
         * getAndIncrement returns the value from before the increment, so on a counter at 0 the
         * sequence number becomes 0 and the counter 1, and the number is already stored when write
         * runs.
         */
        public final void run() {
            Sequencer current = this.sequencer;
            current.sequenceNumber = current.counter.getAndIncrement();
            current.handler.write();
        }

        /**
         * The result holds the enabled built-in detectors in their declared order, then one
         * NamedDetector per configured class name, created with true, while the built-in "service"
         * detector uses false.
         */
        public static List<Detector> collect() {
            List<Detector> linkedList = new ArrayList<>(0);
            List<Detector> defaultDetectors = Arrays.asList(
                    new HandleDetector(),
                    new FlowDetector(),
                    new SubFlowDetector(),
                    new InnerSubFlowDetector(),
                    new NamedDetector(),
                    new NamedDetector("service", false),
                    new TransformDetector());
            // Keep only the built-in detectors that the configuration enables by class name.
            for (Detector detector : defaultDetectors) {
                Config.read();
                if (Config.write(detector.getClass().getSimpleName())) {
                    linkedList.add(detector);
                }
            }
            // Configured names are appended without any check against the built-ins, so a name can
            // appear twice.
            for (String clazz : Config.read().AudioAttributesCompatParcelizer) {
                linkedList.add(new NamedDetector(clazz, true));
            }
            return linkedList;
        }
    }

    public Sequencer sequencer;

    public EnqueueTask(Sequencer sequencer) {
        this.sequencer = sequencer;
    }

    public EnqueueTask() {
    }

    /**
     * With the no-arg constructor, sequencer must be assigned before run is called, or this throws
     * NullPointerException.
     */
    public final void run() {
        Sequencer current = this.sequencer;
        current.queue.entries.add(current.state.entry);
    }

    /**
     * A null string gives null, while utf8Length gives 0 for null.
     */
    public static byte[] encodeUtf8(String str) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new Error(e);
        }
    }

    /**
     * Counts encoded bytes, not chars: "é" gives 2, and a surrogate pair gives 4.
     */
    public static int utf8Length(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException unused) {
            throw new RuntimeException();
        }
    }

}
