/*
 * Click handler that makes the uploader ready first and only on later clicks, once it is ready and
 * enabled with a payload, runs its action.
 */
package o;

import android.view.View;

public final class UploadClickListener implements View.OnClickListener {
    private DataFileUploader uploader;

    public UploadClickListener(DataFileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onClick(View view) {
        DataFileUploader target = this.uploader;
        if (!target.ready.get()) {
            target.prepare();
            // A click while not ready only prepares; the action does not run on that click.
            return;
        }
        if (target.actionEnabled && target.getPayload() != null) {
            // The action is created lazily once and reused on later clicks.
            if (target.action == null) {
                target.action = target.createAction();
            }

            target.action.perform(target.getPayload());
        }
    }
}
