/*
 * Gives typed access to the four views of the block_toggle layout: a checkbox, a switch and two
 * text views. The inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by ID, casts it and stores it with the RelativeLayout root. A missing child makes bind
 * throw before any binding exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import o.CheckBoxView;
import o.ViewFinder;
import o.ToggleSwitchView;

public final class BlockToggleBinding {
  private final RelativeLayout rootView;

  public final CheckBoxView toggleCheckbox;

  public final TextView toggleSubtitle;

  public final ToggleSwitchView toggleSwitch;

  public final TextView toggleTitle;

  private BlockToggleBinding(RelativeLayout rootView,
      CheckBoxView toggleCheckbox, TextView toggleSubtitle,
      ToggleSwitchView toggleSwitch, TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order checkbox, subtitle, switch, title, and id is updated before each one.
   * When the first null appears, the labeled block exits and the error reports exactly that ID.
   */
  public static BlockToggleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toggleCheckbox;
      CheckBoxView toggleCheckbox =
          (CheckBoxView) ViewFinder.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      ToggleSwitchView toggleSwitch =
          (ToggleSwitchView) ViewFinder.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a RelativeLayout. Each child cast
      // likewise fails with ClassCastException if the layout declares a different view type under
      // that ID.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
