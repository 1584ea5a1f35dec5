/*
 * Collects references to a ViewPager, a CalendarLayout, a Chip, a ProgressBar, an ImageView, a
 * TextView and a RootLayout child from one layout. Callers inflate the layout through either
 * inflate method, or pass an existing tree to bind. bind resolves each child in a fixed order and
 * throws on the first absent one, so a returned binding never holds a null view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;
import com.google.android.material.chip.Chip;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import o.CalendarLayout;

/**
 * Binding for a screen whose root is a SwipeRefreshLayout, reachable through getRootLayout and also
 * as swipeRefreshLayout. All seven child views are required.
 */
public final class FragmentAgendaNavBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RootLayout agendaCL;

  @NonNull
  public final Chip appliedFiltersChip;

  @NonNull
  public final CalendarLayout flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ViewPager sessionsPager;

  /**
   * Filled by a cast of the root rather than an id lookup, so it is never searched for among the
   * children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as View so callers need not know the root's class; returns the same object as
   * getRootLayout.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RootLayout agendaCL,
      @NonNull Chip appliedFiltersChip, @NonNull CalendarLayout flCalendar,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ViewPager sessionsPager,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public final SwipeRefreshLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached, and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here with addView rather than by the inflater, so parent must be
    // non-null when it is true; parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(2131624087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order. For example, if flCalendar is missing, loading_progressBar and the
    // rest are never searched and id stays R.id.flCalendar.
    missingId: {
      id = R.id.agendaCL;
      RootLayout agendaCL = ViewFinder.findViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      Chip appliedFiltersChip = ViewFinder.findViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      CalendarLayout flCalendar = ViewFinder.findViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      // The id name is loading_progressBar while the field is loadingProgressBar; the failure
      // message reports the id's name, not the field's.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewFinder.findViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewFinder.findViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewFinder.findViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // The cast is placed after all lookups, so a wrong root type surfaces only once every child
      // has been found, as a ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL, appliedFiltersChip,
          flCalendar, loadingProgressBar, noDataDescription, noDataImage, sessionsPager,
          swipeRefreshLayout);
    }
    // Only reached by a break; getResourceName maps the last id set to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
