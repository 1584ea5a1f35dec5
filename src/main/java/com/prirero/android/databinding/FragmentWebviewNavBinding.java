/*
 * Binds the FrameLayout meant to hold a web view in a navigation layout to a final field. inflate
 * builds the hierarchy from its layout resource and passes the root to bind. bind looks up the
 * container by id and throws a NullPointerException with its resource name if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;

public final class FragmentWebviewNavBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentWebviewNavBinding(@NonNull RootLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131624156, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Only one lookup, so on early exit id names web_view_container.
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewFinder.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The layout root must be a RootLayout, or the cast throws ClassCastException.
      return new FragmentWebviewNavBinding((RootLayout) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
