/*
 * Binds a screen rooted in a RelativeLayout whose children include a HorizontalProgressView, a
 * LinearLayout, a ProgressBar, a SplashView, an ImageView and a TextView. The inflate overloads
 * produce the root and delegate to bind. bind resolves all six children in a fixed order and stops
 * at the first absent one. Only when all six are found does it cast the root and call the private
 * constructor, so every public field is set and non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.HorizontalProgressView;
import o.SplashView;
import o.ViewFinder;

/**
 * Callers read the views straight from these final fields instead of repeating findViewById
 * lookups.
 */
public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalProgressView activationHorizontalProgress;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final SplashView splash;

  @NonNull
  public final ImageView sponsors;

  @NonNull
  public final TextView textLoading;

  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalProgressView activationHorizontalProgress,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
      @NonNull SplashView splash, @NonNull ImageView sponsors, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the new root rather than the parent;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131624145, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its id and breaks to the single throw after this block. For example,
    // if splash and sponsors are both missing, only splash is named, because it is checked first.
    missingId: {
      // The cast throws ClassCastException if the view under this id is of another class. That
      // error is distinct from the missing-view NullPointerException below.
      HorizontalProgressView activationHorizontalProgress = (HorizontalProgressView) ViewFinder.findChildViewById(
          rootView, R.id.activation_horizontal_progress);
      if (activationHorizontalProgress == null) {
        id = R.id.activation_horizontal_progress;
        break missingId;
      }

      LinearLayout loadingView = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        id = R.id.loading_view;
        break missingId;
      }

      ProgressBar progressLoading = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.progress_loading);
      if (progressLoading == null) {
        id = R.id.progress_loading;
        break missingId;
      }

      SplashView splash = (SplashView) ViewFinder.findChildViewById(rootView, R.id.splash);
      if (splash == null) {
        id = R.id.splash;
        break missingId;
      }

      ImageView sponsors = (ImageView) ViewFinder.findChildViewById(rootView, R.id.sponsors);
      if (sponsors == null) {
        id = R.id.sponsors;
        break missingId;
      }

      TextView textLoading = (TextView) ViewFinder.findChildViewById(rootView, R.id.text_loading);
      if (textLoading == null) {
        id = R.id.text_loading;
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout surfaces as
      // ClassCastException only after every child check has passed.
      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    // getResourceName turns the int id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
