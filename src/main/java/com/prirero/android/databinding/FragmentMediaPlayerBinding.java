/*
 * Binds the fragment_media_player layout, a FrameLayout root with a ProgressBar and a VideoView.
 * Both inflate overloads end in bind. bind finds the two children by ID and throws a
 * NullPointerException that names the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class FragmentMediaPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final VideoView videoView;

  private FragmentMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.videoView = videoView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The cast is applied only after both lookups succeed.
   */
  @NonNull
  public static FragmentMediaPlayerBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that is missing.
    int id;
    missingId: {
      // loading_progressBar is checked first, so if both views are absent, the error names
      // loading_progressBar.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewFinder.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new FragmentMediaPlayerBinding((FrameLayout) rootView, loadingProgressBar,
          videoView);
    }
    // Converts the failing numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
