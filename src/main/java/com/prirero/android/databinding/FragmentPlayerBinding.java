/*
 * Gives typed access to the mute button, the player view and the toolbar of the player screen.
 * Both inflate overloads end in bind, and a caller holding an already inflated root can call bind
 * directly. bind looks up each view by ID and builds an instance only when all three are found.
 * Otherwise it throws, naming the first ID that was missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.reckitt.eventapp.R;

import com.google.android.exoplayer2.ui.PlayerView;
import o.ViewFinder;
import o.RootLayout;

public final class FragmentPlayerBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull RootLayout rootView, @NonNull Button buttonMutePlayer,
      @NonNull PlayerView playerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_player
    View root = inflater.inflate(2131624129, parent, false);
    // The layout is always inflated detached and is only attached here, so attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed. For
    // example, if button_mute_player exists but player_view does not, the message names
    // player_view and toolbar is never searched.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = (Button) ViewFinder.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a top view that is not a RootLayout
      // fails here with ClassCastException.
      return new FragmentPlayerBinding((RootLayout) rootView, buttonMutePlayer, playerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
