/*
 * Abstract merger that turns a list of WorkManager Data objects into one; create loads a subclass
 * by name, returning null if loading, instantiation or the cast fails.
 */
package o;

import androidx.work.Data;

import java.util.List;

public abstract class Merger {
    static {
        AppLogger.truncateTag("InputMerger");
    }

    public abstract Data merge(List<Data> list);

    public static Merger create(String className) {
        try {
            return (Merger) Class.forName(className).newInstance();
        } catch (Exception e) {
            AppLogger.getLogger();
            (new Throwable[1])[0] = e;
            return null;
        }
    }
}
