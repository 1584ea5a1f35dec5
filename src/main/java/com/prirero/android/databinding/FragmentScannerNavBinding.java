/*
 * Binds the scanner navigation layout: a tab strip, a ViewPager, a camera container frame and a
 * bottom sheet that gets its own nested binding. bind finds each view by id in order. It wraps the
 * bottom sheet with BottomSheetScannerBinding.bind as soon as that view is found, then builds the
 * binding once the rest are present. The first id that comes back null becomes the subject of the
 * thrown error message.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.reckitt.eventapp.R;

import o.RootLayout;
import com.google.android.material.tabs.TabLayout;
import o.ViewFinder;

public final class FragmentScannerNavBinding {
  @NonNull
  private final RootLayout rootView;

  /**
   * Holds a nested binding for the bottom-sheet subtree rather than the raw view, so that
   * subtree's own views are reached through it.
   */
  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  private FragmentScannerNavBinding(@NonNull RootLayout rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull ViewPager pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the root is attached only by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624137, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNavBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewFinder.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. Anything the nested bind throws
      // therefore propagates before cameraContainer, pager and tabs are checked.
      BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A root of another type fails with
      // ClassCastException only once every view has been found.
      return new FragmentScannerNavBinding((RootLayout) rootView, binding_bottomSheet, cameraContainer,
          pager, tabs);
    }
    // Example: with bottomSheet and cameraContainer present but pager absent, id is R.id.pager,
    // tabs is never looked up, and the message names the pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
