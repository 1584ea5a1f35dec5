/*
 * Continuation run on a session task: on success it gathers the files matching the session's id
 * from the report store's sessions, reports and pending directories and deletes them; on failure
 * it deletes nothing and returns false.
 */
package app;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

public final class CleanupContinuation implements Continuation {
	private ReportManager manager;

	public CleanupContinuation(ReportManager manager) {
		this.manager = manager;
	}

	// Deletes the stored files of the session returned by the task; yields whether the task succeeded.
	@Override
	public final Object then(Task task) {
		ReportManager manager = this.manager;
		boolean successful = true;
		if (task.isSuccessful()) {
			SessionInfo sessionInfo = (SessionInfo) task.getResult();
			DebugLogger.getInstance();
			sessionInfo.getSessionId();
			ReportStore reportStore = manager.reportStore;
			String sessionId = sessionInfo.getSessionId();
			SessionFileFilter filter = new SessionFileFilter(sessionId);
			for (File file : ReportStore.combine(ReportStore.listFiles(reportStore.sessionsDir, filter),
					ReportStore.listFiles(reportStore.reportsDir, filter),
					ReportStore.listFiles(reportStore.pendingDir, filter))) {
				// The result of delete is ignored, so a file that cannot be removed still leaves
				// the returned value true.
				file.delete();
			}
		} else {
			DebugLogger.getInstance();
			task.getException();
			successful = false;
		}
		return Boolean.valueOf(successful);
	}
}
