/*
 * Binds the event list screen: inflate builds the view tree and hands it to bind, which looks up
 * eighteen views under the root in a fixed order and stores them with the root in one holder. The
 * views are the app bar, the current event card with its texts and image, the add button, the
 * refresh layout, the toolbar, the filter controls, the list, the error text and the search row.
 * Callers get either a complete binding or an exception, never a partial one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.reckitt.eventapp.R;

import o.ViewFinder;

/**
 * Binding for the event list screen (fragment_events, 2131624109), written from what
 * EventListFragment binds, as the other bindings are: every view is required, and bind throws on
 * the first one it cannot find.
 */
public final class FragmentEventsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the view it is given; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView currentEventCard;

  @NonNull
  public final TextView currentEventDates;

  @NonNull
  public final ImageView currentEventImage;

  @NonNull
  public final TextView currentEventLabel;

  @NonNull
  public final TextView currentEventLocation;

  @NonNull
  public final TextView currentEventTitle;

  @NonNull
  public final FloatingActionButton eventListAdd;

  @NonNull
  public final SwipeRefreshLayout eventListRefresh;

  @NonNull
  public final Toolbar eventsToolbar;

  /**
   * Typed as the app's own EventListFilterLayout, so the layout's filter_controls view must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EventListFilterLayout filterControls;

  @NonNull
  public final LinearLayout llCurrentEvent;

  @NonNull
  public final TextView noInstanceError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchText;

  /**
   * Private, so bind is the only way to get an instance; the argument order must match the call at
   * the end of bind, where several neighbours share a type (TextView, ImageView, LinearLayout) and
   * a swap would still compile.
   */
  private FragmentEventsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CardView currentEventCard,
      @NonNull TextView currentEventDates,
      @NonNull ImageView currentEventImage,
      @NonNull TextView currentEventLabel,
      @NonNull TextView currentEventLocation,
      @NonNull TextView currentEventTitle,
      @NonNull FloatingActionButton eventListAdd,
      @NonNull SwipeRefreshLayout eventListRefresh,
      @NonNull Toolbar eventsToolbar,
      @NonNull EventListFilterLayout filterControls,
      @NonNull LinearLayout llCurrentEvent,
      @NonNull TextView noInstanceError,
      @NonNull RecyclerView recyclerView,
      @NonNull ImageView searchBack,
      @NonNull ImageView searchClose,
      @NonNull LinearLayout searchLayout,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.currentEventCard = currentEventCard;
    this.currentEventDates = currentEventDates;
    this.currentEventImage = currentEventImage;
    this.currentEventLabel = currentEventLabel;
    this.currentEventLocation = currentEventLocation;
    this.currentEventTitle = currentEventTitle;
    this.eventListAdd = eventListAdd;
    this.eventListRefresh = eventListRefresh;
    this.eventsToolbar = eventsToolbar;
    this.filterControls = filterControls;
    this.llCurrentEvent = llCurrentEvent;
    this.noInstanceError = noInstanceError;
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.searchClose = searchClose;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root is inflated without
   * layout params from one.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root itself when attachToParent is set, so bind
    // receives the inflated root rather than the parent an attaching inflate would return; parent
    // is still passed so the root's layout params are built for it.
    View root = inflater.inflate(2131624109, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out of it to the shared throw below, and only a
    // run where all eighteen views are found reaches the return inside.
    missingId: {
      // Here id is set only inside each failing branch, just before its break; the compiler's
      // definite-assignment check passes because every path that leaves the block without
      // returning sets id first, so a new lookup must keep that pairing.
      AppBarLayout appBarLayout = ViewFinder.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        id = R.id.app_bar_layout;
        break missingId;
      }

      CardView currentEventCard = ViewFinder.findChildViewById(rootView, R.id.current_event_card);
      if (currentEventCard == null) {
        id = R.id.current_event_card;
        break missingId;
      }

      TextView currentEventDates = ViewFinder.findChildViewById(rootView, R.id.current_event_dates);
      if (currentEventDates == null) {
        id = R.id.current_event_dates;
        break missingId;
      }

      ImageView currentEventImage = ViewFinder.findChildViewById(rootView, R.id.current_event_image);
      if (currentEventImage == null) {
        id = R.id.current_event_image;
        break missingId;
      }

      TextView currentEventLabel = ViewFinder.findChildViewById(rootView, R.id.current_event_label);
      if (currentEventLabel == null) {
        id = R.id.current_event_label;
        break missingId;
      }

      TextView currentEventLocation = ViewFinder.findChildViewById(rootView, R.id.current_event_location);
      if (currentEventLocation == null) {
        id = R.id.current_event_location;
        break missingId;
      }

      TextView currentEventTitle = ViewFinder.findChildViewById(rootView, R.id.current_event_title);
      if (currentEventTitle == null) {
        id = R.id.current_event_title;
        break missingId;
      }

      FloatingActionButton eventListAdd = ViewFinder.findChildViewById(rootView, R.id.event_list_add);
      if (eventListAdd == null) {
        id = R.id.event_list_add;
        break missingId;
      }

      SwipeRefreshLayout eventListRefresh = ViewFinder.findChildViewById(rootView, R.id.event_list_refresh);
      if (eventListRefresh == null) {
        id = R.id.event_list_refresh;
        break missingId;
      }

      Toolbar eventsToolbar = ViewFinder.findChildViewById(rootView, R.id.events_toolbar);
      if (eventsToolbar == null) {
        id = R.id.events_toolbar;
        break missingId;
      }

      EventListFilterLayout filterControls = ViewFinder.findChildViewById(rootView, R.id.filter_controls);
      if (filterControls == null) {
        id = R.id.filter_controls;
        break missingId;
      }

      LinearLayout llCurrentEvent = ViewFinder.findChildViewById(rootView, R.id.ll_current_event);
      if (llCurrentEvent == null) {
        id = R.id.ll_current_event;
        break missingId;
      }

      TextView noInstanceError = ViewFinder.findChildViewById(rootView, R.id.no_instance_error);
      if (noInstanceError == null) {
        id = R.id.no_instance_error;
        break missingId;
      }

      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      ImageView searchBack = ViewFinder.findChildViewById(rootView, R.id.search_back);
      if (searchBack == null) {
        id = R.id.search_back;
        break missingId;
      }

      ImageView searchClose = ViewFinder.findChildViewById(rootView, R.id.search_close);
      if (searchClose == null) {
        id = R.id.search_close;
        break missingId;
      }

      LinearLayout searchLayout = ViewFinder.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }

      EditText searchText = ViewFinder.findChildViewById(rootView, R.id.search_text);
      if (searchText == null) {
        id = R.id.search_text;
        break missingId;
      }

      // The root itself must be a CoordinatorLayout or this cast throws ClassCastException; the
      // views go in the constructor's parameter order.
      return new FragmentEventsBinding((CoordinatorLayout) rootView, appBarLayout, currentEventCard, currentEventDates, currentEventImage, currentEventLabel, currentEventLocation, currentEventTitle, eventListAdd, eventListRefresh, eventsToolbar, filterControls, llCurrentEvent, noInstanceError, recyclerView, searchBack, searchClose, searchLayout, searchText);
    }
    // getResourceName turns the failed id into a name of the form package:id/search_text when
    // search_text is the one absent; if the id is not in the resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
