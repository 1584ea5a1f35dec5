/*
 * Gives typed access to the button_toolbar layout: a button and an image button inside a
 * LinearLayout root. bind looks up the two children by ID and stores the root twice. If either
 * child is absent, it throws with that ID's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class ButtonToolbarBinding {
  public final Button button;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root itself rather than
   * finding a child.
   */
  public final LinearLayout container;

  public final ImageButton imageButton;

  private final LinearLayout rootView;

  private ButtonToolbarBinding(LinearLayout rootView, Button button,
      LinearLayout container, ImageButton imageButton) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.imageButton = imageButton;
  }

  public final LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root when attachToParent is true. A null parent with
   * true fails at addView.
   */
  public static ButtonToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button =
          (Button) ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup is done for container, so id still holds R.id.button here. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.image_button;
      ImageButton imageButton =
          (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      return new ButtonToolbarBinding((LinearLayout) rootView, button, container, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
