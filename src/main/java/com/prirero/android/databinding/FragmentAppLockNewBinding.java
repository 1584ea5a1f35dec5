/*
 * Holds typed, final references to the views of one inflated layout whose root is a FrameLayout,
 * so callers do not repeat lookups. Instances come only from inflate or bind, because the
 * constructor is private. Inflate builds the tree from a fixed layout resource and hands its root
 * to bind. Bind finds each required child by id, then either passes them all to the constructor or
 * throws, naming the first one that is absent. No reference changes after construction.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;

import ui.PasswordField;
import o.ViewFinder;

public final class FragmentAppLockNewBinding {
  /**
   * Private and exposed through getRoot. Bind stores the same root object here and in coordinator,
   * so both refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Never looked up by id. Bind casts the root itself into this field, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  /**
   * Bind casts the view found under this id to PasswordField. If a layout declares a different
   * class there, bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PasswordField password;

  @NonNull
  public final PasswordField passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private, so instances come only from bind, which has already checked every lookup for null.
   * The constructor stores its arguments without checking them.
   */
  private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
                                    @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
                                    @NonNull FrameLayout coordinator, @NonNull View dial,
                                    @NonNull View dialBackground, @NonNull View knob,
                                    @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
                                    @NonNull TextView lockTitle, @NonNull PasswordField password,
                                    @NonNull PasswordField passwordConfirm,
                                    @NonNull TextInputLayout passwordConfirmTextInputLayout,
                                    @NonNull TextInputLayout passwordTextInputLayout,
                                    @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  /**
   * Returns the object bind received. It never changes after construction.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. The root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent. When a parent is given, it only supplies layout params for that root.
    View root = inflater.inflate(2131624089, parent, false);
    // Attaching is done by hand after inflation. A true flag therefore requires a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already-built tree whose root is a FrameLayout. If the root has another type, the
   * casts fail once the lookups have passed.
   */
  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to check, so after a break the variable holds exactly
    // the id that failed. For example, if blink and bottom are found but content_layout is not, id
    // equals R.id.content_layout when control reaches the error path.
    missingId: {
      id = R.id.blink;
      View blink = ViewFinder.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) ViewFinder.findChildViewById(
          rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(
          rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so it can never be reported missing. Id still
      // holds R.id.content_layout at this point, which does no harm because no break can happen
      // before id is reassigned.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewFinder.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewFinder.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewFinder.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordField password = (PasswordField) ViewFinder.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      PasswordField passwordConfirm = (PasswordField) ViewFinder.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root is passed twice, once
      // as rootView and once as coordinator.
      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle,
          password, passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // Turns the failing id into its full resource name, so the message identifies the view instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Later lookups never run, because the labeled block
    // was left at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
