/*
 * Binds a scrolling activation screen's views: a description text, a Material TextInputLayout, a
 * button, an image and a progress bar. The inflate overloads produce the root and delegate to
 * bind. bind looks up the five children in a fixed order and constructs the holder only when all
 * are present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class FragmentUniversalActivationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brandingDescriptionTextView;

  @NonNull
  public final TextInputLayout brandingTextInput;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind once every lookup has returned non-null, so none of these final fields
   * can be null.
   */
  private FragmentUniversalActivationBinding(@NonNull ScrollView rootView,
      @NonNull TextView brandingDescriptionTextView, @NonNull TextInputLayout brandingTextInput,
      @NonNull Button button, @NonNull ImageView image, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.brandingDescriptionTextView = brandingDescriptionTextView;
    this.brandingTextInput = brandingTextInput;
    this.button = button;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new view rather than the parent, which bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131624147, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalActivationBinding bind(@NonNull View rootView) {
    int id;
    // A failed check sets id and breaks out of this labeled block to the shared throw, skipping
    // the return. For example, if button and image are both absent, only button is reported, since
    // it is checked first.
    missingId: {
      TextView brandingDescriptionTextView = (TextView) ViewFinder.findChildViewById(rootView,
          R.id.brandingDescriptionTextView);
      if (brandingDescriptionTextView == null) {
        id = R.id.brandingDescriptionTextView;
        break missingId;
      }

      // The field is the TextInputLayout wrapper, not its inner edit text; the cast throws
      // ClassCastException if another view type carries this id.
      TextInputLayout brandingTextInput = (TextInputLayout) ViewFinder.findChildViewById(rootView,
          R.id.brandingTextInput);
      if (brandingTextInput == null) {
        id = R.id.brandingTextInput;
        break missingId;
      }

      Button button = (Button) ViewFinder.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      // Casting the root last means a root that is not a ScrollView fails with ClassCastException
      // only after all five children have been found.
      return new FragmentUniversalActivationBinding((ScrollView) rootView,
          brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
    }
    // getResourceName converts the int id to package:type/name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
