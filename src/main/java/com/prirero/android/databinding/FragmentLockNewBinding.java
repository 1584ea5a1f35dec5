/*
 * Binds the fragment_lock_new layout, which has the same views as fragment_lock plus a second
 * PasswordField and its TextInputLayout. Both inflate overloads produce the root view and hand it
 * to bind. bind resolves fourteen child IDs in a fixed order and builds the instance only when
 * every lookup returns a view. Otherwise it reports the first missing ID in a
 * NullPointerException. An instance therefore always carries sixteen non-null references, with the
 * root held twice: in the private rootView field and in fragmentLockNew.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;

import ui.PasswordField;
import o.ViewFinder;

public final class FragmentLockNewBinding {
  /**
   * Returned by getRoot. It is the same CoordinatorLayout as fragmentLockNew.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView blurredView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventName;

  /**
   * Filled from the root view rather than from an ID lookup, so it cannot be the reason bind
   * fails.
   */
  @NonNull
  public final CoordinatorLayout fragmentLockNew;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton okButton;

  @NonNull
  public final PasswordField password;

  /**
   * A separate PasswordField from password. The two are found under different IDs,
   * password_confirm and password.
   */
  @NonNull
  public final PasswordField passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  private FragmentLockNewBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView blurredView,
      @NonNull RelativeLayout bottomSheet, @NonNull LinearLayout contentLayout,
      @NonNull ImageView eventIcon, @NonNull TextView eventName,
      @NonNull CoordinatorLayout fragmentLockNew, @NonNull Toolbar headerLayout,
      @NonNull TextView lockDescription, @NonNull TextView lockTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull FloatingActionButton okButton,
      @NonNull PasswordField password,
      @NonNull PasswordField passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLockNew = fragmentLockNew;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, and with a null parent the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params that
    // fit that container. The optional attach is done below by hand, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lock_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call runs the same checks as a direct bind. A layout that lacks any required
    // ID therefore fails here, not later when a field is used.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. It is cast twice, for fragmentLockNew and for the root
   * passed to the constructor.
   */
  @NonNull
  public static FragmentLockNewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blurred_view;
      ImageView blurredView = ViewFinder.findChildViewById(rootView, id);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewFinder.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewFinder.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewFinder.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The root is used as is here, so id still holds event_name's ID at this point. Nothing can
      // break out before id is reassigned.
      CoordinatorLayout fragmentLockNew = (CoordinatorLayout) rootView;

      id = R.id.header_layout;
      Toolbar headerLayout = ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = ViewFinder.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewFinder.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      FloatingActionButton okButton = ViewFinder.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordField password = ViewFinder.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // These two confirmation lookups come before passwordTextInputLayout. If both
      // password_confirm and passwordTextInputLayout are absent, the error names password_confirm.
      id = R.id.password_confirm;
      PasswordField passwordConfirm = ViewFinder.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewFinder.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewFinder.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The argument order must match the
      // constructor's parameter order.
      return new FragmentLockNewBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLockNew, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordConfirm,
          passwordConfirmTextInputLayout, passwordTextInputLayout);
    }
    // The name comes from the ID stored at the failed step, for example something ending in
    // id/passwordConfirmTextInputLayout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
