/*
 * Binds the paginated-list layout: a RecyclerView, a loading ProgressBar, a RefreshLayout and an
 * included placeholder that gets its own NoDataPlaceholderBinding. inflate loads the layout and
 * passes the root to bind, which looks the views up in order and either returns a complete binding
 * or throws with the first missing id. The root must be a RootLayout, and the cast that checks
 * this runs only after all lookups succeed.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.reckitt.eventapp.R;

import widgets.RefreshLayout;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentPaginatedListNavBinding {
  private final RootLayout rootView;

  public final RecyclerView list;

  public final ProgressBar loadingProgressBar;

  /**
   * Holds a nested binding built by bind from the included layout's root view, not the view
   * itself.
   */
  public final NoDataPlaceholderBinding noDataLayout;

  public final RefreshLayout refreshLayout;

  private FragmentPaginatedListNavBinding(@NonNull RootLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar,
      @NonNull NoDataPlaceholderBinding noDataLayout, @NonNull RefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paginated_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaginatedListNavBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewFinder.findView(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findView(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Looked up as a plain View because only its presence is checked here; the view is then
      // handed on to NoDataPlaceholderBinding.bind.
      View noDataLayout = ViewFinder.findView(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs before refreshLayout is looked up, so anything this call throws escapes before a
      // missing refreshLayout could be reported.
      NoDataPlaceholderBinding binding_noDataLayout = NoDataPlaceholderBinding.bind(noDataLayout);

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The RootLayout cast comes last, so every id check runs before a root of another type
      // fails.
      return new FragmentPaginatedListNavBinding((RootLayout) rootView, list, loadingProgressBar,
          binding_noDataLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
