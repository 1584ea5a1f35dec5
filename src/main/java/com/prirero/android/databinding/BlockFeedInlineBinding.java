/*
 * Holds typed references to the nine child views of an inline feed block, plus its root. inflate
 * builds the view tree from the layout resource and forwards its root to bind. bind searches the
 * tree for each required id in a fixed order and either returns a binding with all references or
 * throws, naming the first absent id. Unlike the comment block binding, no field aliases the root;
 * rlImage is a separate RootLayout found by id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;
import o.CircleImageView;

public final class BlockFeedInlineBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final ImageView ivCommentImage;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llInnerBlocks;

  @NonNull
  public final ImageView playFullScreenVideo;

  @NonNull
  public final RootLayout rlImage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private BlockFeedInlineBinding(@NonNull RootLayout rootView, @NonNull ImageView ivCommentImage,
      @NonNull CircleImageView ivProfile, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llInnerBlocks, @NonNull ImageView playFullScreenVideo,
      @NonNull RootLayout rlImage, @NonNull TextView tvComment, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llActions = llActions;
    this.llInnerBlocks = llInnerBlocks;
    this.playFullScreenVideo = playFullScreenVideo;
    this.rlImage = rlImage;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout's root, then attaches it by hand. With
   * attachToParent true, parent must be non-null, and bind runs only after the view is already in
   * parent.
   */
  @NonNull
  public static BlockFeedInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that, after a break out of missingId, it names the failed
   * view. For example, if playFullScreenVideo is absent, the first four lookups succeed and the
   * message carries that id's resource name. A view present with the wrong class throws
   * ClassCastException at its cast instead.
   */
  @NonNull
  public static BlockFeedInlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCommentImage;
      ImageView ivCommentImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.playFullScreenVideo;
      ImageView playFullScreenVideo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (playFullScreenVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RootLayout rlImage = (RootLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a RootLayout.
      return new BlockFeedInlineBinding((RootLayout) rootView, ivCommentImage, ivProfile, llActions,
          llInnerBlocks, playFullScreenVideo, rlImage, tvComment, tvName, tvTime);
    }
    // Signals a layout that lacks an id this binding requires; the error comes at bind time rather
    // than later, when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
