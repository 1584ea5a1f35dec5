/*
 * Accepts a directory entry only when its name passes FileNameRules.isAudioFileName; the directory
 * argument is not consulted.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

public final class AudioFileNameFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return FileNameRules.isAudioFileName(str);
    }
}
