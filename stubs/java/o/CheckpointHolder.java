/*
 * Stand-in: PSPDFKit's document checkpointer (the PDF renderer, not served) under the name
 * o/CheckpointDeleter reads: the checkpoint file it keeps.
 */
package o;

import java.io.File;

public class CheckpointHolder {
    public final File checkpointFile;

    public CheckpointHolder(File checkpointFile) {
        this.checkpointFile = checkpointFile;
    }
}
