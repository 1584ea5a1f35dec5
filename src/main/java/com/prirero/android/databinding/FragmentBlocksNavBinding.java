/*
 * Keeps typed references to a small layout whose root is a ScrollableLayout: three children found
 * by id, plus the root itself under the name scroller. Inflate creates the tree from a fixed
 * layout resource and delegates to bind. Bind either builds the instance or throws, naming the
 * first missing child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ScrollableLayout;
import o.ViewFinder;

public final class FragmentBlocksNavBinding {
  /**
   * Same object as scroller. Both come from the root passed to bind.
   */
  @NonNull
  private final ScrollableLayout rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  @NonNull
  public final ScrollableLayout scroller;

  private FragmentBlocksNavBinding(@NonNull ScrollableLayout rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull ScrollableLayout scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @NonNull
  public ScrollableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is returned rather than the parent. A true flag
    // then adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(2131624092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Id is set before each lookup, so a break leaves it at the failing view. For example, if
    // blocks_container is found but post_button is absent, the message names post_button.
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // The root is cast only after the three lookups. So a root that is not a ScrollableLayout,
      // with all children present, fails here with ClassCastException rather than the missing-view
      // error.
      ScrollableLayout scroller = (ScrollableLayout) rootView;

      return new FragmentBlocksNavBinding((ScrollableLayout) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
