/*
 * Binds the participant list view: inflate builds the view tree from dialog_video_call_pax_list
 * and passes it to bind, which looks up the close button, the list and the title under the root
 * and keeps them with the root. bind also works alone on a view inflated elsewhere, and it stops
 * at the first lookup that finds nothing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/**
 * Declared nowhere in the first commit (written from PaxListDetailBottomSheetFragment): the views
 * of dialog_video_call_pax_list that the participants sheet binds.
 */
public final class DialogVideoCallPaxListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogVideoCallPaxListBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind gets the inflated root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_video_call_pax_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves it on the missing view and the throw
    // names it, e.g. a name of the form package:id/list when the list is absent.
    missingId: {
      id = R.id.close;
      Button close = ViewFinder.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewFinder.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new DialogVideoCallPaxListBinding((LinearLayout) rootView, close, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
