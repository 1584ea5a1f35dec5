/*
 * Binds the row_participant layout: a RootLayout root with a participant image, a participant name
 * and a subtitle. Either inflate overload inflates the layout and passes the result to bind, which
 * can also wrap a view tree inflated elsewhere. bind looks up the three children in order and
 * returns a holder only when every one is found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.RootLayout;
import o.ViewFinder;

public final class RowParticipantBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final ImageView participantImage;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView subtitle;

  /**
   * Only bind calls this constructor, and by then each argument has passed a null check, which is
   * why the fields can carry NonNull.
   */
  private RowParticipantBinding(@NonNull RootLayout rootView, @NonNull ImageView participantImage,
      @NonNull TextView participantName, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.participantImage = participantImage;
    this.participantName = participantName;
    this.subtitle = subtitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowParticipantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if participant_image and participant_name are found but subtitle is not, the break
    // leaves id at R.id.subtitle and the error reports subtitle.
    missingId: {
      id = R.id.participant_image;
      ImageView participantImage = ViewFinder.findChildView(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewFinder.findChildView(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewFinder.findChildView(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new RowParticipantBinding((RootLayout) rootView, participantImage, participantName,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
