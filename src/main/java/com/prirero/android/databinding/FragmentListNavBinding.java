/*
 * Resolves the views of a list screen: a button container, a fast scroller, a recycler list, a
 * loading progress bar and a FrameLayout toolbar, plus a header area wrapped in its own
 * HeaderFiltersBinding. Control flows from inflate into bind, which searches for each child in
 * turn and throws on the first missing id. The root is cast to SwipeRefreshLayout late in that
 * sequence and is passed to the constructor in two slots.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.reckitt.eventapp.R;

import o.ButtonContainerLayout;
import o.FastScrollerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import o.ViewFinder;

/**
 * Binding rooted in a SwipeRefreshLayout that is also exposed as swipeRefreshLayout.
 * headerFiltersContainer holds a nested binding, not a view.
 */
public final class FragmentListNavBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ButtonContainerLayout buttonContainer;

  @NonNull
  public final FastScrollerView fastScroller;

  /**
   * Built by HeaderFiltersBinding.bind from the view found under header_filters_container; that
   * container view itself is not kept in this binding.
   */
  @NonNull
  public final HeaderFiltersBinding headerFiltersContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * bind passes the same object for rootView and swipeRefreshLayout.
   */
  private FragmentListNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ButtonContainerLayout buttonContainer, @NonNull FastScrollerView fastScroller,
      @NonNull HeaderFiltersBinding headerFiltersContainer, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.fastScroller = fastScroller;
    this.headerFiltersContainer = headerFiltersContainer;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final SwipeRefreshLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624115, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_container;
      ButtonContainerLayout buttonContainer = (ButtonContainerLayout) ViewFinder.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScrollerView fastScroller = (FastScrollerView) ViewFinder.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.header_filters_container;
      // Kept as a plain View with no cast, because it is only handed on to the nested binding.
      View headerFiltersContainer = ViewFinder.findChildViewById(rootView, id);
      if (headerFiltersContainer == null) {
        break missingId;
      }
      // The nested bind runs before list and the later ids are checked, so it still happens when a
      // later lookup fails and this binding is never built.
      HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The root view doubles as the swipeRefreshLayout view.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root cast above has already run, so a root that is not a SwipeRefreshLayout fails with
      // ClassCastException even if the toolbar is also missing.
      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentListNavBinding(swipeRefreshLayout, buttonContainer,
          fastScroller, binding_headerFiltersContainer, list, loadingProgressBar,
          swipeRefreshLayout, toolbar);
    }
    // id names whichever of the six lookups returned null first; for example, it is list when
    // button_container, fast_scroller and header_filters_container were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
