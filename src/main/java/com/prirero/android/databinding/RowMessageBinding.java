/*
 * Binds the row_message layout: a RootLayout root holding a body text, an orb image, a sender
 * CircleImageView, and title and time texts. inflate creates the tree from the layout and forwards
 * it to bind. bind looks up the five children in a fixed order, body first, and builds the holder
 * only when all are present. The first missing child stops the lookups and produces a
 * NullPointerException with that child's resource name.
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

import o.CircleImageView;
import o.RootLayout;
import o.ViewFinder;

public final class RowMessageBinding {
  @NonNull
  private final RootLayout rootView;

  /**
   * All view fields are public and final and are assigned once in the constructor, so callers read
   * them directly instead of looking views up.
   */
  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageOrb;

  @NonNull
  public final CircleImageView imageSender;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private RowMessageBinding(@NonNull RootLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageOrb, @NonNull CircleImageView imageSender, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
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
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewFinder.findChildView(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_orb;
      ImageView imageOrb = ViewFinder.findChildView(rootView, id);
      if (imageOrb == null) {
        break missingId;
      }

      id = R.id.image_sender;
      CircleImageView imageSender = ViewFinder.findChildView(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewFinder.findChildView(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to RootLayout only here, after all five children were found. A root of
      // another type throws ClassCastException rather than the missing-view NullPointerException.
      return new RowMessageBinding((RootLayout) rootView, body, imageOrb, imageSender, time, title);
    }
    // getResourceName gives the package-qualified name, such as package:id/image_sender, so the
    // message identifies which of the five lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
