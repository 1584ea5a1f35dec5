/*
 * Stand-in: Timber (com.jakewharton.timber, served) under the obfuscated name the first commit calls
 * it by. Each member hands on to Timber: read(tag) is Timber.tag, the nested class read a DebugTree,
 * IconCompatParcelizer() the forest, IconCompatParcelizer(tree) plant, RemoteActionCompatParcelizer(tree)
 * uproot.
 */
package o;

import java.util.List;

import timber.log.Timber;

public final class getMemoryMax {
    private getMemoryMax() {
    }

    /** Timber's DebugTree: logs to logcat, tagged with the calling class unless a tag is set. */
    public static class read extends Timber.DebugTree {
    }

    public static Timber.Tree read(String tag) {
        return Timber.tag(tag);
    }

    public static List<Timber.Tree> IconCompatParcelizer() {
        return Timber.forest();
    }

    public static void IconCompatParcelizer(Timber.Tree tree) {
        Timber.plant(tree);
    }

    public static void RemoteActionCompatParcelizer(Timber.Tree tree) {
        Timber.uproot(tree);
    }
}
