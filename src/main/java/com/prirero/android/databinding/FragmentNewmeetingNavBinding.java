/*
 * Gives typed access to the views of the new-meeting form: edit fields with their
 * TextInputLayouts, buttons, progress bars, an auto-complete field and a participant list
 * container. The inflate methods load the layout and pass its root to bind, which looks up twenty
 * views by id in a fixed order and stops at the first one it cannot find. Every view lands in a
 * final field, and a missing view raises an exception instead of yielding a binding, so no field
 * is ever null. Views are looked up once, so later changes to the view tree are not reflected in
 * the fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;

import widgets.AutoCompleteEdit;
import o.RootLayout;
import widgets.TextInputEdit;
import o.ViewFinder;

public final class FragmentNewmeetingNavBinding {
  /**
   * Root of the inflated tree; bind requires it to be a ScrollView.
   */
  private final ScrollView rootView;

  public final Button createButton;

  public final ProgressBar createProgressBar;

  public final TextInputEdit dateTextInputEdit;

  public final TextInputLayout dateTextInputLayout;

  public final Button deleteButton;

  public final TextInputEdit durationTextInputEdit;

  public final TextInputLayout durationTextInputLayout;

  public final TextInputEdit locationTextInputEdit;

  public final TextInputLayout locationTextInputLayout;

  public final RootLayout meetingContainer;

  public final TextInputEdit notesTextInputEdit;

  public final TextInputLayout notesTextInputLayout;

  public final AutoCompleteEdit participantsAutoCompleteContainerEdit;

  public final TextInputLayout participantsAutoCompleteContainerLayout;

  public final LinearLayout participantsContainerList;

  public final ProgressBar participantsSearchProgress;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  public final ScrollView scroller;

  public final Button selectDateButton;

  public final Button selectDurationButton;

  public final TextInputEdit titleTextInputEdit;

  public final TextInputLayout titleTextInputLayout;

  /**
   * Private, so instances come only from bind, which passes every argument after its null check.
   */
  private FragmentNewmeetingNavBinding(@NonNull ScrollView rootView, @NonNull Button createButton,
      @NonNull ProgressBar createProgressBar, @NonNull TextInputEdit dateTextInputEdit,
      @NonNull TextInputLayout dateTextInputLayout, @NonNull Button deleteButton,
      @NonNull TextInputEdit durationTextInputEdit,
      @NonNull TextInputLayout durationTextInputLayout,
      @NonNull TextInputEdit locationTextInputEdit,
      @NonNull TextInputLayout locationTextInputLayout, @NonNull RootLayout meetingContainer,
      @NonNull TextInputEdit notesTextInputEdit, @NonNull TextInputLayout notesTextInputLayout,
      @NonNull AutoCompleteEdit participantsAutoCompleteContainerEdit,
      @NonNull TextInputLayout participantsAutoCompleteContainerLayout,
      @NonNull LinearLayout participantsContainerList,
      @NonNull ProgressBar participantsSearchProgress, @NonNull ScrollView scroller,
      @NonNull Button selectDateButton, @NonNull Button selectDurationButton,
      @NonNull TextInputEdit titleTextInputEdit, @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.createProgressBar = createProgressBar;
    this.dateTextInputEdit = dateTextInputEdit;
    this.dateTextInputLayout = dateTextInputLayout;
    this.deleteButton = deleteButton;
    this.durationTextInputEdit = durationTextInputEdit;
    this.durationTextInputLayout = durationTextInputLayout;
    this.locationTextInputEdit = locationTextInputEdit;
    this.locationTextInputLayout = locationTextInputLayout;
    this.meetingContainer = meetingContainer;
    this.notesTextInputEdit = notesTextInputEdit;
    this.notesTextInputLayout = notesTextInputLayout;
    this.participantsAutoCompleteContainerEdit = participantsAutoCompleteContainerEdit;
    this.participantsAutoCompleteContainerLayout = participantsAutoCompleteContainerLayout;
    this.participantsContainerList = participantsContainerList;
    this.participantsSearchProgress = participantsSearchProgress;
    this.scroller = scroller;
    this.selectDateButton = selectDateButton;
    this.selectDurationButton = selectDurationButton;
    this.titleTextInputEdit = titleTextInputEdit;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmeetingNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmeetingNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only decides which
    // LayoutParams type the root's layout attributes are read into.
    View root = inflater.inflate(R.layout.fragment_newmeeting_nav, parent, false);
    // Attaching is done here rather than by the inflater; with attachToParent true the parent must
    // be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing, the root has already been added
    // to the parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentNewmeetingNavBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field-name order, which decides which id is reported when several views are
      // missing: if createButton and titleTextInputLayout are both absent, only createButton is
      // named.
      id = R.id.createButton;
      Button createButton = ViewFinder.findView(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.createProgressBar;
      ProgressBar createProgressBar = ViewFinder.findView(rootView, id);
      if (createProgressBar == null) {
        break missingId;
      }

      id = R.id.dateTextInputEdit;
      TextInputEdit dateTextInputEdit = ViewFinder.findView(rootView, id);
      if (dateTextInputEdit == null) {
        break missingId;
      }

      id = R.id.dateTextInputLayout;
      TextInputLayout dateTextInputLayout = ViewFinder.findView(rootView, id);
      if (dateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewFinder.findView(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.durationTextInputEdit;
      TextInputEdit durationTextInputEdit = ViewFinder.findView(rootView, id);
      if (durationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.durationTextInputLayout;
      TextInputLayout durationTextInputLayout = ViewFinder.findView(rootView, id);
      if (durationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.locationTextInputEdit;
      TextInputEdit locationTextInputEdit = ViewFinder.findView(rootView, id);
      if (locationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.locationTextInputLayout;
      TextInputLayout locationTextInputLayout = ViewFinder.findView(rootView, id);
      if (locationTextInputLayout == null) {
        break missingId;
      }

      // This id, meeting_container, is spelled differently from its field name meetingContainer,
      // so searching the layout for the field name will not find it.
      id = R.id.meeting_container;
      RootLayout meetingContainer = ViewFinder.findView(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.notesTextInputEdit;
      TextInputEdit notesTextInputEdit = ViewFinder.findView(rootView, id);
      if (notesTextInputEdit == null) {
        break missingId;
      }

      id = R.id.notesTextInputLayout;
      TextInputLayout notesTextInputLayout = ViewFinder.findView(rootView, id);
      if (notesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerEdit;
      AutoCompleteEdit participantsAutoCompleteContainerEdit = ViewFinder.findView(rootView, id);
      if (participantsAutoCompleteContainerEdit == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerLayout;
      TextInputLayout participantsAutoCompleteContainerLayout = ViewFinder.findView(rootView, id);
      if (participantsAutoCompleteContainerLayout == null) {
        break missingId;
      }

      id = R.id.participantsContainerList;
      LinearLayout participantsContainerList = ViewFinder.findView(rootView, id);
      if (participantsContainerList == null) {
        break missingId;
      }

      id = R.id.participantsSearchProgress;
      ProgressBar participantsSearchProgress = ViewFinder.findView(rootView, id);
      if (participantsSearchProgress == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it needs no null check and leaves id unchanged;
      // a lookup that fails after this still reports its own id. A root that is not a ScrollView
      // throws ClassCastException here, after the first sixteen lookups have passed.
      ScrollView scroller = (ScrollView) rootView;

      id = R.id.selectDateButton;
      Button selectDateButton = ViewFinder.findView(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectDurationButton;
      Button selectDurationButton = ViewFinder.findView(rootView, id);
      if (selectDurationButton == null) {
        break missingId;
      }

      id = R.id.titleTextInputEdit;
      TextInputEdit titleTextInputEdit = ViewFinder.findView(rootView, id);
      if (titleTextInputEdit == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewFinder.findView(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as scroller, so those two
      // fields always refer to one view.
      return new FragmentNewmeetingNavBinding((ScrollView) rootView, createButton, createProgressBar,
          dateTextInputEdit, dateTextInputLayout, deleteButton, durationTextInputEdit,
          durationTextInputLayout, locationTextInputEdit, locationTextInputLayout,
          meetingContainer, notesTextInputEdit, notesTextInputLayout,
          participantsAutoCompleteContainerEdit, participantsAutoCompleteContainerLayout,
          participantsContainerList, participantsSearchProgress, scroller, selectDateButton,
          selectDurationButton, titleTextInputEdit, titleTextInputLayout);
    }
    // Reached only through a break, so id still holds the lookup that just failed; for example, a
    // missing deleteButton leaves id at R.id.deleteButton, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field, so callers see the failure at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
