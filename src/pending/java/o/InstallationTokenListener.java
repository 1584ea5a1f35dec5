/*
 * Status listener that completes a string task with the installation id once the registration
 * status becomes UNREGISTERED, REGISTERED or REGISTER_ERROR. A true return reports that the state
 * was handled.
 */
package o;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

final class InstallationTokenListener implements StatusListener {
  private TaskCompletionSource<String> tokenSource;

  public InstallationTokenListener(TaskCompletionSource<String> taskCompletionSource) {
    this.tokenSource = taskCompletionSource;
  }

  @Override
  public final boolean onStateReceived(StateResult installState) {
    // Any other status returns false without touching the task.
    if (installState.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED
        || installState.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED
        || installState.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
      // trySetResult leaves an already completed task unchanged instead of throwing.
      tokenSource.trySetResult(installState.getFirebaseInstallationId());
      return true;
    }
    return false;
  }

  @Override
  public final boolean onException(Exception e) {
    // Exceptions are not handled here; the task is left as it was.
    return false;
  }
}
