/*
 * Accepts a directory entry only when FileNameRules.isCandidateFileName approves its name; the
 * directory argument is not consulted.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

public final class CandidateFileNameFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        boolean isCandidate;
        isCandidate = FileNameRules.isCandidateFileName(str);
        return isCandidate;
    }
}
