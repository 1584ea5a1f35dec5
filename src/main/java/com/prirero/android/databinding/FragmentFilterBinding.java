/*
 * Binds a filter screen layout whose root is a RootLayout, also exposed as filtersCL, together
 * with an expandable list and a loading progress bar. Both inflate methods end in bind, which
 * checks the two child ids in order and throws on the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.RootLayout;
import o.ViewFinder;

public final class FragmentFilterBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final RootLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentFilterBinding(@NonNull RootLayout rootView, @NonNull RootLayout filtersCL,
      @NonNull ExpandableListView filtersList, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RootLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(2131624112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // The root view doubles as the filtersCL view.
    RootLayout filtersCL = (RootLayout) rootView;

    // The root cast above runs before this block, so a root of the wrong type fails with
    // ClassCastException before any child is looked up.
    int id;
    missingId: {
      id = R.id.filters_list;
      ExpandableListView filtersList = (ExpandableListView) ViewFinder.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // rootView and filtersCL end up as the same object, so getRootView() and filtersCL return
      // the same view.
      return new FragmentFilterBinding((RootLayout) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    // id still holds filters_list or loading_progressBar, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
