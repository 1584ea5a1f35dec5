/*
 * Binds the unmute prompt's views: bind looks up the title, subtitle, unmute and cancel views
 * under a root already inflated from dialog_video_call_unmute and keeps them with the root.
 * Lookups run in field order, and the first one that finds nothing ends binding with an exception
 * naming its id.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/** the views of layout dialog_video_call_unmute, found by id. */
public final class DialogVideoCallUnmuteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button unmute;

  @NonNull
  public final Button cancel;

  private DialogVideoCallUnmuteBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button unmute, @NonNull Button cancel) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.unmute = unmute;
    this.cancel = cancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of the labelled block leaves id on the
    // view that was missing; only a run that finds all four views reaches the return.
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

      id = R.id.unmute;
      Button unmute = (Button) ViewFinder.findChildViewById(rootView, id);
      if (unmute == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewFinder.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new DialogVideoCallUnmuteBinding((LinearLayout) rootView, title, subtitle, unmute, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
