/*
 * Binds the remote filter screen, whose RootLayout root also serves as the filtersCL field. bind
 * casts the root first, then looks up the expandable filter list and the loading progress bar by
 * ID. It builds the binding only when both exist and otherwise throws with the missing ID's name.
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

import o.ViewFinder;
import o.RootLayout;

public final class FragmentRemoteFilterBinding {
  @NonNull
  private final RootLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both, and it has no
   * lookup of its own.
   */
  @NonNull
  public final RootLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentRemoteFilterBinding(@NonNull RootLayout rootView, @NonNull RootLayout filtersCL,
      @NonNull ExpandableListView filtersList, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_remote_filter
    View root = inflater.inflate(2131624132, parent, false);
    // Attachment happens only here, so attachToParent true with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when both children exist.
    RootLayout filtersCL = (RootLayout) rootView;

    int id;
    missingId: {
      // If filters_list is found but loading_progressBar is not, id ends as
      // R.id.loading_progressBar, which the exception then names.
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

      return new FragmentRemoteFilterBinding((RootLayout) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
