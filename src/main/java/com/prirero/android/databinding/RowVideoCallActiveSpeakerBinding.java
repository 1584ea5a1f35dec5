/*
 * Binds one active-speaker row: bind looks up nine views under a root already inflated from
 * row_video_call_active_speaker and keeps them with the root. They are wrap_top_container and
 * embedded_label, the main container with its two name texts, and the top container with its two
 * name texts and top_active. Lookups run in field order and stop at the first that finds nothing.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/** Holds the root of row_video_call_active_speaker and its children, each looked up once in bind. */
public final class RowVideoCallActiveSpeakerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout wrapTopContainer;

  @NonNull
  public final TextView embeddedLabel;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView mainShortName;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topShortName;

  @NonNull
  public final FrameLayout topActive;

  /**
   * bind is the only caller and passes only views it has checked for null; the order must match
   * the call there, since topName and topShortName, and mainShortName and mainName, share TextView
   * and a swap would still compile.
   */
  private RowVideoCallActiveSpeakerBinding(FrameLayout rootView, FrameLayout wrapTopContainer, TextView embeddedLabel, FrameLayout mainContainer, TextView mainShortName, TextView mainName, FrameLayout topContainer, TextView topName, TextView topShortName, FrameLayout topActive) {
    this.rootView = rootView;
    this.wrapTopContainer = wrapTopContainer;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainShortName = mainShortName;
    this.mainName = mainName;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.topActive = topActive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one finds nothing the break leaves id on that view;
    // for example, a row with no top_active view gets through eight lookups and then throws naming
    // top_active.
    missingId: {
      id = R.id.wrap_top_container;
      FrameLayout wrapTopContainer = ViewFinder.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      id = R.id.embedded_label;
      TextView embeddedLabel = ViewFinder.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewFinder.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = ViewFinder.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewFinder.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewFinder.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewFinder.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = ViewFinder.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.top_active;
      FrameLayout topActive = ViewFinder.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws ClassCastException.
      return new RowVideoCallActiveSpeakerBinding((FrameLayout) rootView, wrapTopContainer, embeddedLabel, mainContainer, mainShortName, mainName, topContainer, topName, topShortName, topActive);
    }
    // getResourceName gives a name of the form package:id/top_active; an id absent from the
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
