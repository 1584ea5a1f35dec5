/*
 * Binds the dialog_video_call_hang_up layout the same way the full-call dialog binding does, but
 * with two buttons, hang up and stay. bind looks up the title, subtitle, hangUp and stay views in
 * that order under the root. The first one missing ends the search with a NullPointerException
 * that names its id. On success, the views are kept as final fields.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/** the views of layout dialog_video_call_hang_up, found by id. */
public final class DialogVideoCallHangUpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button hangUp;

  @NonNull
  public final Button stay;

  private DialogVideoCallHangUpBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button hangUp, @NonNull Button stay) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.hangUp = hangUp;
    this.stay = stay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallHangUpBinding bind(@NonNull View rootView) {
    int id;
    // Each null check jumps out of this labeled block to the error path while id still holds the
    // view that was missing. Reaching the return means all four views were found.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.hang_up;
      Button hangUp = (Button) ViewFinder.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.stay;
      Button stay = (Button) ViewFinder.findChildViewById(rootView, id);
      if (stay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new DialogVideoCallHangUpBinding((LinearLayout) rootView, title, subtitle, hangUp, stay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
