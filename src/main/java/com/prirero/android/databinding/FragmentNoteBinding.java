/*
 * Gives typed access to the views of the note layout, whose root is a RelativeLayout. inflate
 * loads the layout and delegates to bind, which fetches eleven views by id, checks each for null
 * in field order and stops at the first one missing. The root itself fills two fields, rootView
 * and noteRL. A finished binding holds only final fields and never a null view; a layout lacking
 * any of the ids produces an exception instead.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import androidx.constraintlayout.widget.Guideline;
import widgets.IconButton;
import widgets.NoteParent;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentNoteBinding {
  private final RelativeLayout rootView;

  public final RootLayout attachImagesLayout;

  public final Guideline gCenter;

  public final IconButton ivCamera;

  public final IconButton ivGallery;

  public final NoteParent noteParent;

  /**
   * Same object as rootView, filled from the root rather than by an id lookup.
   */
  public final RelativeLayout noteRL;

  public final ScrollView noteScrollView;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  public final View noteSeparator;

  public final LinearLayout notesLayout;

  public final ImageView parentIcon;

  public final TextView parentTitle;

  public final View popupMenuAnchor;

  /**
   * Private, so instances come only from bind, which supplies every view after its null check.
   */
  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RootLayout attachImagesLayout, @NonNull Guideline gCenter,
      @NonNull IconButton ivCamera, @NonNull IconButton ivGallery, @NonNull NoteParent noteParent,
      @NonNull RelativeLayout noteRL, @NonNull ScrollView noteScrollView,
      @NonNull View noteSeparator, @NonNull LinearLayout notesLayout,
      @NonNull ImageView parentIcon, @NonNull TextView parentTitle,
      @NonNull View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; the parent only shapes the root's layout
    // parameters, and attaching is done by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.attachImagesLayout;
      RootLayout attachImagesLayout = ViewFinder.findView(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewFinder.findView(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      IconButton ivCamera = ViewFinder.findView(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      IconButton ivGallery = ViewFinder.findView(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      NoteParent noteParent = ViewFinder.findView(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // Taken from the root with no id check; a root of another type throws ClassCastException
      // here, after the first five lookups have passed. The lookups after it still set id, so a
      // later miss is reported with the correct name.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = ViewFinder.findView(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      View noteSeparator = ViewFinder.findView(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewFinder.findView(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = ViewFinder.findView(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = ViewFinder.findView(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      View popupMenuAnchor = ViewFinder.findView(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      // rootView and noteRL both receive the same RelativeLayout, so getRoot() and noteRL are one
      // view.
      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // Only the first missing id in field order is named: with both ivCamera and parentTitle
    // absent, the message names ivCamera and parentTitle goes unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
