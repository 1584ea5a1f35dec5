/*
 * Wraps a layout whose root is a RootLayout, exposing that root a second time as
 * bottomLayoutContainer along with two children found by id. Inflate builds the tree from a fixed
 * layout resource and hands it to bind. Bind either throws, naming the first absent child, or
 * returns the finished instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.reckitt.eventapp.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentBottomNavBinding {
  /**
   * Same object as bottomLayoutContainer. getRoot returns it.
   */
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final RootLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private FragmentBottomNavBinding(@NonNull RootLayout rootView,
      @NonNull RootLayout bottomLayoutContainer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated root is returned. Passing attachToParent as true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(2131624094, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first. So if bottom_navigation is found and snackbarContainer is
    // not, the message names snackbarContainer.
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException even when both children exist. Id is still unassigned here, which
      // compiles because no break comes before its first assignment.
      RootLayout bottomLayoutContainer = (RootLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) ViewFinder.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new FragmentBottomNavBinding((RootLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
