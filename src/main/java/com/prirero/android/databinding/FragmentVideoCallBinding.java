/*
 * Binds a video call screen rooted in a RootLayout. Its children are six floating action buttons,
 * an embed button, a RecyclerView, a ConstraintLayout Barrier and Group, and a nested row binding.
 * The inflate overloads produce the root and delegate to bind. bind resolves the children in a
 * fixed order, wraps the picture-in-picture container through RowVideoCallSingleBinding.bind, and
 * builds the holder only when every lookup succeeds. The first missing id is reported in a
 * NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reckitt.eventapp.R;

import androidx.constraintlayout.widget.Barrier;
import o.RootLayout;
import androidx.constraintlayout.widget.Group;
import o.ViewFinder;

public final class FragmentVideoCallBinding implements ViewBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final Barrier bottomButtonsBarrier;

  /**
   * Unlike the other fields, this holds a nested binding built from the container view, not the
   * view itself; its own views are reached through it.
   */
  @NonNull
  public final RowVideoCallSingleBinding containerPip;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabHangUp;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final FloatingActionButton fabPaxList;

  @NonNull
  public final FloatingActionButton fabPip;

  @NonNull
  public final FloatingActionButton fabSwitchCamera;

  @NonNull
  public final Button openEmbed;

  @NonNull
  public final Group userInteractions;

  @NonNull
  public final RecyclerView videoCallRecyclerView;

  private FragmentVideoCallBinding(@NonNull RootLayout rootView,
      @NonNull Barrier bottomButtonsBarrier, @NonNull RowVideoCallSingleBinding containerPip,
      @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabHangUp,
      @NonNull FloatingActionButton fabMute, @NonNull FloatingActionButton fabPaxList,
      @NonNull FloatingActionButton fabPip, @NonNull FloatingActionButton fabSwitchCamera,
      @NonNull Button openEmbed, @NonNull Group userInteractions,
      @NonNull RecyclerView videoCallRecyclerView) {
    this.rootView = rootView;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.containerPip = containerPip;
    this.fabDisableCamera = fabDisableCamera;
    this.fabHangUp = fabHangUp;
    this.fabMute = fabMute;
    this.fabPaxList = fabPaxList;
    this.fabPip = fabPip;
    this.fabSwitchCamera = fabSwitchCamera;
    this.openEmbed = openEmbed;
    this.userInteractions = userInteractions;
    this.videoCallRecyclerView = videoCallRecyclerView;
  }

  @Override
  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the returned view as the root for bind.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(2131624148, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // Each null result stores its id and breaks to the shared throw after this block, skipping the
    // constructor. Only the first missing child is named: with fab_mute and open_embed both
    // absent, the message cites fab_mute.
    missingId: {
      // Barrier and Group are ConstraintLayout helper views, so they are found by id and
      // null-checked like any other child.
      Barrier bottomButtonsBarrier = (Barrier) ViewFinder.findChildViewById(rootView,
          R.id.bottom_buttons_barrier);
      if (bottomButtonsBarrier == null) {
        id = R.id.bottom_buttons_barrier;
        break missingId;
      }

      // Kept as a plain View with no cast because it is passed on to the nested binding rather
      // than stored directly.
      View containerPip = ViewFinder.findChildViewById(rootView, R.id.container_pip);
      if (containerPip == null) {
        id = R.id.container_pip;
        break missingId;
      }
      // The nested bind runs before the remaining lookups below, so whatever it does with this
      // container happens even if a later view turns out to be missing.
      RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

      FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewFinder.findChildViewById(rootView,
          R.id.fab_disable_camera);
      if (fabDisableCamera == null) {
        id = R.id.fab_disable_camera;
        break missingId;
      }

      FloatingActionButton fabHangUp = (FloatingActionButton) ViewFinder.findChildViewById(rootView,
          R.id.fab_hang_up);
      if (fabHangUp == null) {
        id = R.id.fab_hang_up;
        break missingId;
      }

      FloatingActionButton fabMute = (FloatingActionButton) ViewFinder.findChildViewById(rootView,
          R.id.fab_mute);
      if (fabMute == null) {
        id = R.id.fab_mute;
        break missingId;
      }

      FloatingActionButton fabPaxList = (FloatingActionButton) ViewFinder.findChildViewById(rootView,
          R.id.fab_pax_list);
      if (fabPaxList == null) {
        id = R.id.fab_pax_list;
        break missingId;
      }

      FloatingActionButton fabPip = (FloatingActionButton) ViewFinder.findChildViewById(rootView,
          R.id.fab_pip);
      if (fabPip == null) {
        id = R.id.fab_pip;
        break missingId;
      }

      FloatingActionButton fabSwitchCamera = (FloatingActionButton) ViewFinder.findChildViewById(rootView,
          R.id.fab_switch_camera);
      if (fabSwitchCamera == null) {
        id = R.id.fab_switch_camera;
        break missingId;
      }

      Button openEmbed = (Button) ViewFinder.findChildViewById(rootView, R.id.open_embed);
      if (openEmbed == null) {
        id = R.id.open_embed;
        break missingId;
      }

      // A Group holds references to other views, and setting its visibility applies to each view
      // it references, so this field can show or hide several controls at once.
      Group userInteractions = (Group) ViewFinder.findChildViewById(rootView,
          R.id.user_interactions);
      if (userInteractions == null) {
        id = R.id.user_interactions;
        break missingId;
      }

      RecyclerView videoCallRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView,
          R.id.video_call_recycler_view);
      if (videoCallRecyclerView == null) {
        id = R.id.video_call_recycler_view;
        break missingId;
      }

      // The root is cast to RootLayout only after all children are found; a root of another class
      // throws ClassCastException here rather than reporting a missing view.
      return new FragmentVideoCallBinding((RootLayout) rootView, bottomButtonsBarrier,
          binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip,
          fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
    }
    // The int id becomes a package:type/name string so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
