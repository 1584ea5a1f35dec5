/*
 * Wraps the row_person layout: a RootLayout root with a CircleImageView image, an arrow image, and
 * position, subtitle and title texts. inflate creates the tree and hands it to bind. bind looks up
 * five children in order and also exposes the root itself a second time as rowPersonContainer.
 * Binding fails with a NullPointerException naming the first child that cannot be found; a root
 * that is not a RootLayout fails the cast instead.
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

public final class RowPersonBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView position;

  /**
   * Refers to the same object as rootView, not to a separate child. It is public, while rootView
   * is only reachable through the getters.
   */
  @NonNull
  public final RootLayout rowPersonContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowPersonBinding(@NonNull RootLayout rootView, @NonNull CircleImageView image,
      @NonNull ImageView imageArrow, @NonNull TextView position,
      @NonNull RootLayout rowPersonContainer, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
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
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewFinder.findChildView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewFinder.findChildView(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewFinder.findChildView(rootView, id);
      if (position == null) {
        break missingId;
      }

      // No lookup is made for the container because it is the root view itself. id is not updated
      // here, so a later failure still reports subtitle or title. Because this cast runs before
      // those two lookups, a wrong root type throws ClassCastException even if they are missing.
      RootLayout rowPersonContainer = (RootLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewFinder.findChildView(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowPersonBinding((RootLayout) rootView, image, imageArrow, position,
          rowPersonContainer, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
