/*
 * Binds the fragment_media_nav layout, whose root is a RootLayout holding a play icon, a progress
 * bar, a title TextView and a MediaPlayerView. Both inflate overloads end in bind. bind finds the
 * four children by ID, in order, and throws a NullPointerException that names the first one
 * missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import ui.MediaPlayerView;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentMediaNavBinding {
  /**
   * Exposed only through getRoot. Unlike the child views, it is never looked up, only cast from
   * the view passed to bind.
   */
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final MediaPlayerView playerView;

  private FragmentMediaNavBinding(@NonNull RootLayout rootView, @NonNull ImageView iconPlay,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView mediaTitle,
      @NonNull MediaPlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself. Attaching to
    // a non-null parent is done by hand below.
    View root = inflater.inflate(R.layout.fragment_media_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RootLayout, or the cast in the constructor call throws ClassCastException
   * once all four lookups have passed.
   */
  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that is missing.
    int id;
    missingId: {
      // If icon_play and player_view are both absent, the error names icon_play, because the
      // checks stop at the first miss.
      id = R.id.icon_play;
      ImageView iconPlay = ViewFinder.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewFinder.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      MediaPlayerView playerView = ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentMediaNavBinding((RootLayout) rootView, iconPlay, loadingProgressBar,
          mediaTitle, playerView);
    }
    // The message carries the resource name of the failing ID, such as one ending in
    // id/media_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
