/*
 * Holds typed references to the views of the block_text layout, so callers reach them without
 * repeated lookups. The inflate overloads build the layout and hand its root to bind. bind looks
 * up nine child views by ID, casts each to its declared type and stores them with the root in
 * final fields. If any one view is absent, bind throws, so a returned binding has every field set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import androidx.constraintlayout.widget.Barrier;
import o.ViewFinder;
import o.RootLayout;
import o.CircleImageView;

public final class BlockTextBinding {
  public final TextView blockBody;

  public final CircleImageView blockLeftImage;

  public final CircleImageView blockRightImage;

  public final TextView blockSubtitle;

  public final TextView blockTitle;

  public final ImageView blockTitleImage;

  public final View colouredSideTag;

  public final Barrier leftBarrier;

  public final LinearLayout llTexts;

  private final RootLayout rootView;

  private BlockTextBinding(RootLayout rootView, TextView blockBody,
      CircleImageView blockLeftImage, CircleImageView blockRightImage,
      TextView blockSubtitle, TextView blockTitle, ImageView blockTitleImage, View colouredSideTag,
      Barrier leftBarrier, LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  public final RootLayout getRoot() {
    return rootView;
  }

  public static BlockTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root itself when asked. Passing attachToParent true with a null parent fails at addView with
   * NullPointerException.
   */
  public static BlockTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and leaves the labeled block at the first null result,
   * with id still holding that view's ID. For example, if block_subtitle is absent, the three
   * earlier lookups succeed and the error names block_subtitle.
   */
  public static BlockTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.block_body;
      TextView blockBody =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      CircleImageView blockLeftImage =
          (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      CircleImageView blockRightImage =
          (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage =
          (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      View colouredSideTag = ViewFinder.findChildViewById(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier =
          (Barrier) ViewFinder.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts =
          (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root view itself to be
      // a RootLayout; otherwise a ClassCastException is thrown instead of the missing-ID error.
      return new BlockTextBinding((RootLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag,
          leftBarrier, llTexts);
    }
    // Turns the numeric ID left in id into its resource name, so the message identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
