/*
 * Wraps the block_toggle_elevated layout but keeps only its ElevatedLayout root, with no child
 * lookups; bind checks for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reckitt.eventapp.R;

import o.ElevatedLayout;

public final class BlockToggleElevatedBinding {
  private final ElevatedLayout rootView;

  private BlockToggleElevatedBinding(ElevatedLayout rootView) {
    this.rootView = rootView;
  }

  public final ElevatedLayout getRoot() {
    return rootView;
  }

  public static BlockToggleElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toggle_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings here, there is no missing-ID path. The only failures are
   * NullPointerException for a null root and ClassCastException for a root that is not an
   * ElevatedLayout.
   */
  public static BlockToggleElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockToggleElevatedBinding((ElevatedLayout) rootView);
  }
}
