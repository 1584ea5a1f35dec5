/*
 * Stand-in: PSPDFKit's document checkpointer (the PDF renderer, not served) under the name
 * o/CheckpointDeleter and o/CheckpointSaver read: the document, the checkpoint file and its folder.
 */
package o;

import com.pspdfkit.internal.ld;

import java.io.File;

public class CheckpointHolder {
    public final ld document;
    public final File checkpointFile;
    public final File checkpointDir;
    public final String checkpointDirName;

    public CheckpointHolder(ld document, File checkpointFile) {
        this.document = document;
        this.checkpointFile = checkpointFile;
        this.checkpointDir = checkpointFile.getParentFile();
        this.checkpointDirName = checkpointDir == null ? "" : checkpointDir.getName();
    }
}
