package o;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that runs each {@link Runnable} directly on the calling thread.
 */
public final class MainThreadExecutor implements Executor {

	private static volatile MainThreadExecutor instance;

	public static Executor getInstance() {
		// The second null check under the lock, with volatile, ensures only one instance.
		if (instance == null) {
			synchronized (MainThreadExecutor.class) {
				if (instance == null) {
					instance = new MainThreadExecutor();
				}
			}
		}
		return instance;
	}

	MainThreadExecutor() {}

	@Override public void execute(Runnable command) {
		// Runs synchronously on the calling thread before execute returns.
		command.run();
	}
}
