/*
 * Passes a task outcome to a DocumentShareController. A failure triggers onSharingError without
 * the throwable, and a success casts the value to Uri for onSharingFinished.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class ShareFinishListener extends tn {
  private DocumentShareController controller;

  public ShareFinishListener(DocumentShareController controller) {
    this.controller = controller;
  }

  @Override
  public final void onError(Throwable e) {
    controller.onSharingError();
  }

  @Override
  public final void onSuccess(Object value) {
    Uri value2 = (Uri) value;
    controller.onSharingFinished(value2);
  }
}
