/*
 * Binds the elevated variant of the hint edit-text layout: the same two children, editText and
 * editTextInput, under an ElevatedLayout root instead of a FrameLayout. inflate inflates the
 * layout detached, attaches it when asked and calls bind. bind looks up both ids in order and
 * throws, naming the first id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.HintEditText;
import o.ElevatedLayout;

public final class BlockHintEditTextElevatedBinding {
  @NonNull
  private final ElevatedLayout rootView;

  @NonNull
  public final HintEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(@NonNull ElevatedLayout rootView,
      @NonNull HintEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public ElevatedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and is never attached here; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131623986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.editText;
      HintEditText editText = ViewFinder.findViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = ViewFinder.findViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The ElevatedLayout cast happens last, so a wrong root type surfaces as ClassCastException
      // only after both lookups succeed.
      return new BlockHintEditTextElevatedBinding((ElevatedLayout) rootView, editText,
          editTextInput);
    }
    // id holds whichever lookup broke out of the block. For example, a missing editText stops at
    // the first check, so editTextInput is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
