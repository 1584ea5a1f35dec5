/*
 * Binds a scrolling activation screen's views: a continue button, title, description and notices
 * texts, a progress bar and four LinearLayout containers. The inflate overloads create the root
 * and pass it to bind, which is the only caller of the private constructor. bind checks the nine
 * children in a fixed order and builds the holder only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class FragmentThirdPartyLoginActivationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  private FragmentThirdPartyLoginActivationBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull TextView description,
      @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout mainContainer, @NonNull TextView noticesHtml,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating unattached, so bind receives the inflated
    // root itself rather than the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(2131624146, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyLoginActivationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: each null result sets id and breaks to the throw
    // below, skipping the constructor call. Lookups run in declaration order. If headerContainer
    // and title are both missing, the message names headerContainer and title is never looked up.
    missingId: {
      Button continueButton = (Button) ViewFinder.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        id = R.id.continueButton;
        break missingId;
      }

      TextView description = (TextView) ViewFinder.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      LinearLayout formContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.formContainer);
      if (formContainer == null) {
        id = R.id.formContainer;
        break missingId;
      }

      LinearLayout headerContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.headerContainer);
      if (headerContainer == null) {
        id = R.id.headerContainer;
        break missingId;
      }

      LinearLayout mainContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.mainContainer);
      if (mainContainer == null) {
        id = R.id.mainContainer;
        break missingId;
      }

      TextView noticesHtml = (TextView) ViewFinder.findChildViewById(rootView, R.id.noticesHtml);
      if (noticesHtml == null) {
        id = R.id.noticesHtml;
        break missingId;
      }

      // progressBar is required like the others, so a layout variant without it fails binding
      // entirely rather than leaving the field null.
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      LinearLayout prireRoPolicyContainer = (LinearLayout) ViewFinder.findChildViewById(rootView,
          R.id.prireRoPolicyContainer);
      if (prireRoPolicyContainer == null) {
        id = R.id.prireRoPolicyContainer;
        break missingId;
      }

      TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups succeed, so a wrong root type
      // raises ClassCastException instead of the missing-view error.
      return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton,
          description, formContainer, headerContainer, mainContainer, noticesHtml, progressBar,
          prireRoPolicyContainer, title);
    }
    // The int id becomes a package:type/name string so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
