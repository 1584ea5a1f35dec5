/*
 * Looks up the title, the subtitle and the leave button under a LinearLayout root once, in bind,
 * and keeps them as final fields so callers can reach them without further lookups. bind stops at
 * the first view it can't find and throws with that view's resource name.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/** the views of layout dialog_video_call_full, found by id. */
public final class DialogVideoCallFullBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button leave;

  private DialogVideoCallFullBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button leave) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.leave = leave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallFullBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.title;
      // Each cast assumes the layout's view has that type; a view of another type fails with
      // ClassCastException.
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.leave;
      Button leave = (Button) ViewFinder.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root itself is cast to LinearLayout.
      return new DialogVideoCallFullBinding((LinearLayout) rootView, title, subtitle, leave);
    }
    // The resource name is resolved only on failure; for example, a missing leave button reports
    // the full resource name of R.id.leave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
