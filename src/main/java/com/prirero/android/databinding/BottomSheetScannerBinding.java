/*
 * Gives typed access to the bottom_sheet_scanner layout: a frame, a header, a close button and a
 * fragment container, all inside a NestedScrollView root. The inflate overloads build the layout
 * and call bind, which looks up the four children by ID and throws naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class BottomSheetScannerBinding {
  public final FrameLayout bottomSheetFrame;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child. getRoot and this field therefore return one scroll view.
   */
  public final NestedScrollView bottomSheetNestedScrollView;

  public final ImageButton closeSheetButton;

  public final FrameLayout header;

  public final FragmentContainerView nav;

  private final NestedScrollView rootView;

  private BottomSheetScannerBinding(NestedScrollView rootView,
      FrameLayout bottomSheetFrame, NestedScrollView bottomSheetNestedScrollView,
      ImageButton closeSheetButton, FrameLayout header,
      FragmentContainerView nav) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
  }

  public final NestedScrollView getRoot() {
    return rootView;
  }

  public static BottomSheetScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bottomSheetFrame, closeSheetButton, header, nav. The error message uses
   * whichever ID id last held.
   */
  public static BottomSheetScannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetFrame;
      FrameLayout bottomSheetFrame =
          (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomSheetFrame == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup or null check happens and id is left
      // unchanged. A root that is not a NestedScrollView throws ClassCastException here, before
      // the remaining lookups run.
      NestedScrollView bottomSheetNestedScrollView = (NestedScrollView) rootView;

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton =
          (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header =
          (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      // nav must be a FragmentContainerView. This binding only holds the reference and places no
      // fragment in it.
      FragmentContainerView nav =
          (FragmentContainerView) ViewFinder.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      return new BottomSheetScannerBinding((NestedScrollView) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
