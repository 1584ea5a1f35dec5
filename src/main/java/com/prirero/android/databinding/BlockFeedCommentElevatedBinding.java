/*
 * Wraps the root of a layout whose children are not looked up by id, so bind is only a null check
 * and a cast to ElevatedCommentRootLayout; inflate builds the tree and hands its root to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.ElevatedCommentRootLayout;

public final class BlockFeedCommentElevatedBinding {
  @NonNull
  private final ElevatedCommentRootLayout rootView;

  private BlockFeedCommentElevatedBinding(@NonNull ElevatedCommentRootLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ElevatedCommentRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623981, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedCommentElevatedBinding bind(@NonNull View rootView) {
    // There are no child lookups that would otherwise fail on a null root, so the check is made
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockFeedCommentElevatedBinding((ElevatedCommentRootLayout) rootView);
  }
}
