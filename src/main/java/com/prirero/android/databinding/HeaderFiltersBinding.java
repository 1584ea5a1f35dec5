/*
 * Binds the filter row of the header filters view: bind looks up header_filter_layout under a root
 * already inflated and keeps it with that root.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/**
 * Binding for a list screen's header filters (header_filters_container in fragment_list_nav): the
 * row that holds the filter tags, header_filter_layout.
 */
public final class HeaderFiltersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerFilterLayout;

  private HeaderFiltersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerFilterLayout) {
    this.rootView = rootView;
    this.headerFilterLayout = headerFilterLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFiltersBinding bind(@NonNull View rootView) {
    // Only one view is required, so a plain check replaces the labelled block; a missing row
    // throws with its resource name.
    int id = R.id.header_filter_layout;
    LinearLayout headerFilterLayout = ViewFinder.findChildViewById(rootView, id);
    if (headerFilterLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must itself be a LinearLayout or this cast throws ClassCastException.
    return new HeaderFiltersBinding((LinearLayout) rootView, headerFilterLayout);
  }
}
