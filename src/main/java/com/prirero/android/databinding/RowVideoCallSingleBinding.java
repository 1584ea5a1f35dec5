/*
 * Gives typed access to the views of the row_video_call_single layout: a FrameLayout, two text
 * views and a VideoContainer, all found under a RootLayout root. Both inflate overloads go through
 * bind, so a layout inflated here and a view inflated elsewhere are checked the same way. The
 * fields are final and hold the views found at bind time.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;
import o.VideoContainer;

public final class RowVideoCallSingleBinding implements ViewBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final FrameLayout active;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shortName;

  @NonNull
  public final VideoContainer videoContainer;

  private RowVideoCallSingleBinding(@NonNull RootLayout rootView, @NonNull FrameLayout active,
      @NonNull TextView name, @NonNull TextView shortName,
      @NonNull VideoContainer videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the row itself; with true it would return
    // the parent. This way bind always receives the layout's own root, and the attach is done by
    // addView instead.
    View root = inflater.inflate(R.layout.row_video_call_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in field order: active, name, short_name, video_container. If both name and
    // short_name are absent, only name is reported, because the block is left at the first null.
    missingId: {
      id = R.id.active;
      FrameLayout active = ViewFinder.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewFinder.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = ViewFinder.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoContainer videoContainer = ViewFinder.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new RowVideoCallSingleBinding((RootLayout) rootView, active, name, shortName,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
