/*
 * Runnable that reads the holder's controller only when run, so it acts on whichever controller is
 * set then and does nothing if none is.
 */
package o;

public final class ExitActiveModeRunnable implements Runnable {
    private ModeControllerHolder filter;

    @Override
    public final void run() {
        ModeController writer = filter.controller;
        if (writer != null) {
            writer.exitActiveMode();
        }
    }

    public ExitActiveModeRunnable(final ModeControllerHolder batchFileFilter) {
        this.filter = batchFileFilter;
    }
}
