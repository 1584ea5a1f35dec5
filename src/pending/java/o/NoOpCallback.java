package o;

/**
 * Save callback that ignores completion, for callers that do not wait on the save.
 */
final class NoOpCallback implements AppLockModel.SaveCallback
{
    @Override
    public final void onSaved() {
    }
}
