/*
 * Binds the interactive container and live player of a portrait session layout to final fields,
 * the same view set as the landscape binding but drawn from a separate layout resource. inflate
 * builds the hierarchy, optionally attaches it, and calls bind. bind looks up both ids in order
 * and throws a NullPointerException naming the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.LivePlayerView;
import o.ViewFinder;
import o.RootLayout;

public final class FragmentVirtualSessionPortraitBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final RootLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPortraitBinding(@NonNull RootLayout rootView,
      @NonNull RootLayout interactiveContainer, @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root itself is returned; attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks out here, leaving id set to the view that failed; interactive_container
    // is checked first, so it is named if both are missing.
    missingId: {
      id = R.id.interactive_container;
      RootLayout interactiveContainer = ViewFinder.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RootLayout and throws ClassCastException otherwise.
      return new FragmentVirtualSessionPortraitBinding((RootLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
