/*
 * RxJava function that saves a checkpoint of the held document when the incoming Boolean is true,
 * creating the checkpoint folder first if it is absent, and emits whether a save happened.
 */
package o;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Function;

public final class CheckpointSaver implements Function {
    private CheckpointHolder tracking;

    @Override
    public final Object apply(Object obj) {
        CheckpointHolder checkpointHandler = this.tracking;
        // The input must be a Boolean; false means nothing new to save, so no file is touched and
        // FALSE is emitted.
        if (!((Boolean) obj).booleanValue()) {
            PdfLog.d("PSPDFKit.Checkpoint", "Latest changes already saved.", new Object[0]);
            return Boolean.FALSE;
        }
        PdfLog.d("PSPDFKit.Checkpoint", "Saving checkpoint to file %s.", checkpointHandler.checkpointFile.getPath());
        // The folder has to exist before saveCheckpoint writes the file into it.
        if (!checkpointHandler.checkpointDir.exists()) {
            PdfLog.d("PSPDFKit.Checkpoint", "Creating %s folder.", checkpointHandler.checkpointDirName);
            checkpointHandler.checkpointDir.mkdir();
        }
        checkpointHandler.document.i().saveCheckpoint(checkpointHandler.checkpointFile.getPath());
        return Boolean.TRUE;
    }

    public CheckpointSaver(CheckpointHolder checkpointHandler) {
        this.tracking = checkpointHandler;
    }
}
