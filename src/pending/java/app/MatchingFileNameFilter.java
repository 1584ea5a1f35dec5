/*
 * Accepts directory entries whose names satisfy FileNameRules.isMatchingFileName against the name
 * given at construction. The directory argument is not consulted.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

public final class MatchingFileNameFilter implements FilenameFilter {

    /**
     * Reference name that every accept call passes to the matching rule first, ahead of the
     * entry's name.
     */
    private String name;

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        boolean isMatching;
        isMatching = FileNameRules.isMatchingFileName(this.name, str);
        return isMatching;
    }

    public MatchingFileNameFilter(String str) {
        this.name = str;
    }
}
