/*
 * LockStore callback whose onComplete does nothing, for saves whose completion needs no handling.
 */
package o;

final class NoOpCallback implements LockStore.Callback<app.LockSettings>
{
    @Override
    public final void onComplete() {
    }
}
