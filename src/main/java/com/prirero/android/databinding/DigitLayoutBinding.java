/*
 * Binds the six digit fields and the hidden field of digit_layout by looking up each id in a fixed
 * order and failing on the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/** Holds the views of R.layout.digit_layout: the six digit fields and the hidden field they show. */
public final class DigitLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText digit0;
  @NonNull
  public final EditText digit1;
  @NonNull
  public final EditText digit2;
  @NonNull
  public final EditText digit3;
  @NonNull
  public final EditText digit4;
  @NonNull
  public final EditText digit5;
  @NonNull
  public final EditText hiddenDigitText;

  private DigitLayoutBinding(@NonNull View rootView, @NonNull EditText[] digits, @NonNull EditText hiddenDigitText) {
    this.rootView = rootView;
    this.digit0 = digits[0];
    this.digit1 = digits[1];
    this.digit2 = digits[2];
    this.digit3 = digits[3];
    this.digit4 = digits[4];
    this.digit5 = digits[5];
    this.hiddenDigitText = hiddenDigitText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitLayoutBinding bind(@NonNull View rootView) {
    // Order matters: indexes 0 to 5 become digit0 to digit5, and the last entry, index 6 of 7,
    // becomes hiddenDigitText, so adding an id here shifts that split.
    int[] ids = {R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.hiddenDigitText};
    EditText[] views = new EditText[ids.length];
    // Unlike the labelled-block bindings, this loop throws on the spot, with the resource name of
    // the id that failed.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Copies the first six found views into their own array for the constructor, which reads
    // digits[0] to digits[5] and so needs at least six entries.
    EditText[] digits = new EditText[6];
    System.arraycopy(views, 0, digits, 0, 6);
    return new DigitLayoutBinding(rootView, digits, views[6]);
  }
}
