/*
 * Binds two required views of a landscape session layout, the interactive container and the live
 * player, to final fields. inflate builds the hierarchy from its own layout resource, optionally
 * attaches it, and passes the root to bind. bind looks up both views by id and throws a
 * NullPointerException naming the first one absent. The root is cast to RootLayout.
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

public final class FragmentVirtualSessionLandBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final RootLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull RootLayout rootView,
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
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The hierarchy is inflated unattached so the layout's own root is returned; a non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // On a failed lookup, control breaks here with id naming the missing view;
    // interactive_container is checked before live_player_view.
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

      // The root cast fails with ClassCastException if the layout's root is not a RootLayout.
      return new FragmentVirtualSessionLandBinding((RootLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
