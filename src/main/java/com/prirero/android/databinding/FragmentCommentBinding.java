/*
 * Holds a ScrollView-rooted view tree and eight of its child views as final fields: a Button, an
 * EditText, four TextViews, a LinearLayout and an AnonymousToggleView. Callers obtain an instance
 * through either inflate overload or by passing an existing root to bind. bind resolves every
 * child by id before building the object, so a partly matching layout fails at once rather than
 * leaving null fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import views.AnonymousToggleView;
import o.ViewFinder;

/**
 * Field values are fixed at construction; the class offers no way to swap a view afterwards.
 */
public final class FragmentCommentBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button buttonSendQuestion;

    @NonNull
    public final EditText editQuestion;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView labelTo;

    @NonNull
    public final TextView replier;

    @NonNull
    public final LinearLayout replierContainer;

    @NonNull
    public final TextView textAnonymous;

    @NonNull
    public final AnonymousToggleView toggleAnonymous;

    private FragmentCommentBinding(@NonNull ScrollView rootView, @NonNull Button buttonSendQuestion, @NonNull EditText editQuestion, @NonNull TextView errorMessage, @NonNull TextView labelTo, @NonNull TextView replier, @NonNull LinearLayout replierContainer, @NonNull TextView textAnonymous, @NonNull AnonymousToggleView toggleAnonymous) {
        this.rootView = rootView;
        this.buttonSendQuestion = buttonSendQuestion;
        this.editQuestion = editQuestion;
        this.errorMessage = errorMessage;
        this.labelTo = labelTo;
        this.replier = replier;
        this.replierContainer = replierContainer;
        this.textAnonymous = textAnonymous;
        this.toggleAnonymous = toggleAnonymous;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent forced to false, inflate returns the layout root itself; attaching
        // is done by hand below so bind always receives that root.
        View root = inflater.inflate(2131624097, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_send_question;
            // Each lookup sets id first, so when a null result breaks out, id names the view that
            // was missing; for example a layout lacking only label_to passes the first three
            // checks and reports label_to.
            Button buttonSendQuestion = ViewFinder.findChildViewById(rootView, id);
            if (buttonSendQuestion == null) {
                break missingId;
            }

            id = R.id.edit_question;
            EditText editQuestion = ViewFinder.findChildViewById(rootView, id);
            if (editQuestion == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewFinder.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.label_to;
            TextView labelTo = ViewFinder.findChildViewById(rootView, id);
            if (labelTo == null) {
                break missingId;
            }

            id = R.id.replier;
            TextView replier = ViewFinder.findChildViewById(rootView, id);
            if (replier == null) {
                break missingId;
            }

            id = R.id.replier_container;
            LinearLayout replierContainer = ViewFinder.findChildViewById(rootView, id);
            if (replierContainer == null) {
                break missingId;
            }

            id = R.id.text_anonymous;
            TextView textAnonymous = ViewFinder.findChildViewById(rootView, id);
            if (textAnonymous == null) {
                break missingId;
            }

            id = R.id.toggle_anonymous;
            AnonymousToggleView toggleAnonymous = ViewFinder.findChildViewById(rootView, id);
            if (toggleAnonymous == null) {
                break missingId;
            }

            // Reaching this line means all eight lookups succeeded; the cast throws
            // ClassCastException if the root is not a ScrollView.
            return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
                    errorMessage, labelTo, replier, replierContainer, textAnonymous,
                    toggleAnonymous);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName rather than the numeric
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
