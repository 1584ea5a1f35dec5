/*
 * Binds the block_text_elevated layout, whose root must be an ElevatedLayout that wraps a child
 * with ID content. That child carries the full block_text view set. bind finds the child and
 * delegates to BlockTextBinding.bind, so callers reach the inner views through the content field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reckitt.eventapp.R;

import o.ElevatedLayout;
import o.ViewFinder;

public final class BlockTextElevatedBinding {
  public final BlockTextBinding content;

  private final ElevatedLayout rootView;

  private BlockTextElevatedBinding(ElevatedLayout rootView,
      BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public final ElevatedLayout getRoot() {
    return rootView;
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextElevatedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Because of this delegation, a missing inner view throws from BlockTextBinding.bind with
      // that inner ID. The content view must itself be a RootLayout for the inner cast to succeed.
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      return new BlockTextElevatedBinding((ElevatedLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
