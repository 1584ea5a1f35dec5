/*
 * Wraps the inflated empty player controls layout, whose binding exposes only its RootLayout root
 * and no child views. The inflate overloads create it from R.layout.view_player_controls_empty,
 * optionally add it to a parent, and pass the root to bind, which only checks and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.RootLayout;

public final class ViewPlayerControlsEmptyBinding {
  @NonNull
  private final RootLayout rootView;

  private ViewPlayerControlsEmptyBinding(@NonNull RootLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.view_player_controls_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the root is not a RootLayout.
    return new ViewPlayerControlsEmptyBinding((RootLayout) rootView);
  }
}
