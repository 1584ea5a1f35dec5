/*
 * Serves two roles around a SessionController. As a CallbackToFutureAdapter resolver, it hands the
 * future's completer to an UpdateSessionConfigTask run on the controller's executor, and that task
 * is what completes the future. As an Executor, it posts every runnable to the main thread through
 * ArchTaskExecutor.
 */
package o;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class FutureResolverExecutor implements Executor, CallbackToFutureAdapter.Resolver {
    public final SessionController content;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SessionController controller = this.content;
        controller.executor.execute(new UpdateSessionConfigTask(controller, completer));
        // The returned object becomes the future's debug tag in CallbackToFutureAdapter and
        // carries no result.
        return "updateSessionConfigAsync";
    }

    FutureResolverExecutor() {
        this.content = null;
    }

    public FutureResolverExecutor(SessionController controller) {
        this.content = controller;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Posting means the runnable runs later on the main thread, never inline on the calling
        // thread.
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
