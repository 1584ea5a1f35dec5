/*
 * Binds a scrolling form screen's views: a button, title, description and notices texts, and two
 * container layouts. The inflate overloads create the root and delegate to bind. bind looks each
 * child up in a fixed order and builds the holder only when all six are present. A missing child
 * ends the lookup at once and is reported by its resource name in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class FragmentSsoActivationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView noticesHtml;

  @NonNull
  public final LinearLayout prireRoPolicyContainer;

  @NonNull
  public final TextView title;

  private FragmentSsoActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull LinearLayout formContainer,
      @NonNull TextView noticesHtml, @NonNull LinearLayout prireRoPolicyContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attachment is done by hand, so the returned root
    // stays the inflated view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131624144, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block, skipping the return
    // and landing on the shared throw. Only the first missing child is reported: if both button
    // and title are absent, the message names button.
    missingId: {
      Button button = (Button) ViewFinder.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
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

      TextView noticesHtml = (TextView) ViewFinder.findChildViewById(rootView, R.id.noticesHtml);
      if (noticesHtml == null) {
        id = R.id.noticesHtml;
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

      // The root is cast only after all children are found, so a root that is not a ScrollView
      // fails with ClassCastException rather than a missing-view error.
      return new FragmentSsoActivationBinding((ScrollView) rootView, button, description,
          formContainer, noticesHtml, prireRoPolicyContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
