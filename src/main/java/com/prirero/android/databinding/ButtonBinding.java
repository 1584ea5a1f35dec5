/*
 * Gives typed access to the three child views of the button layout, a divider, an icon and a text,
 * under a RootLayout root. The inflate overloads build the layout and pass it to bind, which looks
 * up each child by ID and throws naming the first absent one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.ViewFinder;
import o.RootLayout;

public final class ButtonBinding {
  public final View divider;

  public final ImageView icon;

  public final TextView text;

  private final RootLayout rootView;

  private ButtonBinding(RootLayout rootView, View divider,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
  }

  public final RootLayout getRoot() {
    return rootView;
  }

  public static ButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View, so any view type with this ID is accepted without a
      // cast.
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon =
          (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a RootLayout, or the cast
      // throws ClassCastException.
      return new ButtonBinding((RootLayout) rootView, divider, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
