/*
 * Wraps the inflated scanner-animation layout and gives typed access to its root and named views.
 * Callers use one of the inflate overloads, which end in bind, or pass an existing view tree
 * straight to bind. bind looks up each required view by resource id in a fixed order and builds
 * the object only when every lookup returns a view. Otherwise it throws an error naming the first
 * id that came back null. All fields are final, so a binding keeps the views it was built with.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.reckitt.eventapp.R;

import androidx.constraintlayout.widget.Guideline;
import o.RootLayout;
import androidx.constraintlayout.widget.Group;
import o.ViewFinder;

public final class FragmentScannerAnimationBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot and getRootLayout.
   */
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final View bottomOverlay;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView hold
   * the same object.
   */
  @NonNull
  public final RootLayout cameraSurfaceFrame;

  /**
   * A Guideline is not drawn; it only gives other views in a ConstraintLayout a line to position
   * against.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View leftOverlay;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references as one unit,
   * without holding them as children.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View topOverlay;

  private FragmentScannerAnimationBinding(@NonNull RootLayout rootView, @NonNull View bottomOverlay,
      @NonNull RootLayout cameraSurfaceFrame, @NonNull Guideline endGuideline,
      @NonNull View leftOverlay, @NonNull Group loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull CardView progressBackground,
      @NonNull View qrWindow, @NonNull View qrWindowOverlay, @NonNull View rightOverlay,
      @NonNull TextView scanningLabel, @NonNull Guideline startGuideline,
      @NonNull View topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
  }

  /**
   * Returns the same object as getRootLayout, typed as plain View for callers that need only the
   * base type.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RootLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflate can build layout params for the root. attachToRoot
    // stays false because attaching is done by the explicit addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131624135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewFinder.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root that is not a RootLayout therefore
      // fails here with ClassCastException rather than with the missing-view error.
      RootLayout cameraSurfaceFrame = (RootLayout) rootView;

      id = R.id.endGuideline;
      // Each lookup is cast to its field type. A view that exists under the id but has another
      // class throws ClassCastException instead of breaking out.
      Guideline endGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewFinder.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewFinder.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewFinder.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewFinder.findChildViewById(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewFinder.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewFinder.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field.
      return new FragmentScannerAnimationBinding((RootLayout) rootView, bottomOverlay,
          cameraSurfaceFrame, endGuideline, leftOverlay, loadingGroup, loadingProgressBar,
          progressBackground, qrWindow, qrWindowOverlay, rightOverlay, scanningLabel,
          startGuideline, topOverlay);
    }
    // id still holds the value set just before the failing lookup. Example: if every view up to
    // startGuideline exists but topOverlay is absent, id is R.id.topOverlay and the message ends
    // with a name of the form package:id/topOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
