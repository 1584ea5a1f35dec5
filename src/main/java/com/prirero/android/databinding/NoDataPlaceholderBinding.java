/*
 * Binds the no-data placeholder: bind finds its title text under the given root and keeps both,
 * and the root may be any View type.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/** Binding for a list screen's no-data placeholder: the container and its title. */
public final class NoDataPlaceholderBinding {
  private final View rootView;

  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(@NonNull View rootView, @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataTitle = noDataTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    // Looks the title up with ViewFinder.findView; a null result counts as missing and throws with
    // the id's resource name.
    TextView noDataTitle = ViewFinder.findView(rootView, R.id.no_data_title);
    if (noDataTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.no_data_title));
    }
    return new NoDataPlaceholderBinding(rootView, noDataTitle);
  }
}
