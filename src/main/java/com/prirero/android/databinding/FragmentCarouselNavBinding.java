/*
 * Binds the views of one layout whose root is a RelativeLayout to typed fields, with six children
 * found by id. Inflate builds the tree from a fixed layout resource and passes it to bind. Bind
 * checks the children in order and throws, naming the first one that is absent. The constructor is
 * private, so every instance has passed those checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.reckitt.eventapp.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.ButtonContainerLayout;
import o.ViewFinder;

public final class FragmentCarouselNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ButtonContainerLayout and CirclePageIndicator are assigned through casts in bind. A layout
   * declaring other classes under these ids fails with ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final ButtonContainerLayout buttonContainer;

  @NonNull
  public final CirclePageIndicator circlesIndicator;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Stores its arguments without checks. Only bind calls it, after every lookup has returned
   * non-null.
   */
  private FragmentCarouselNavBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonContainerLayout buttonContainer,
      @NonNull CirclePageIndicator circlesIndicator, @NonNull FrameLayout containerWithSpinner,
      @NonNull ProgressBar loadingProgressBar, @NonNull ViewPager pager,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.circlesIndicator = circlesIndicator;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root detached and without layout params
   * from a parent.
   */
  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout's root. A true flag adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(2131624095, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is never looked up. It is cast to RelativeLayout only in the final constructor call,
   * so a wrong root type surfaces as ClassCastException after all six lookups pass.
   */
  @NonNull
  public static FragmentCarouselNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in order, and the first null breaks out with id still set to it. For example, if
    // button_container, circles_indicator and container_with_spinner are present but
    // loading_progressBar is absent, the message names loading_progressBar.
    missingId: {
      id = R.id.button_container;
      ButtonContainerLayout buttonContainer = (ButtonContainerLayout) ViewFinder.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.circles_indicator;
      CirclePageIndicator circlesIndicator = (CirclePageIndicator) ViewFinder.findChildViewById(rootView, id);
      if (circlesIndicator == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer,
          circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
    }
    // Resolves the failing id to its resource name, so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. The remaining lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
