/*
 * Callable that deletes the checkpoint file of the holder it was built with, logging the path
 * first. It returns File.delete's boolean result as its value.
 */
package o;

import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.Callable;

public final class CheckpointDeleter implements Callable {
  private CheckpointHolder holder;

  @Override
  public final Object call() {
    CheckpointHolder checkpointHolder = this.holder;
    String path = checkpointHolder.checkpointFile.getPath();
    PdfLog.d("", "Deleting checkpoint file at %s", path);
    boolean delete = checkpointHolder.checkpointFile.delete();

    // False, boxed, means the file was absent or could not be removed; File.delete reports that by
    // its result rather than by throwing.
    return delete;
  }

  public CheckpointDeleter(CheckpointHolder checkpointHolder) {
    this.holder = checkpointHolder;
  }
}
