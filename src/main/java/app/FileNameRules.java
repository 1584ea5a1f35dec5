package app;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Declared nowhere in the first commit: the file-name rule that {@code AudioFileNameFilter} applies.
 * An audio file is one whose extension the platform's MIME table maps to an {@code audio/} type.
 */
final class FileNameRules {
    private FileNameRules() {
    }

    static boolean isAudioFileName(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null && type.startsWith("audio/");
    }
}
