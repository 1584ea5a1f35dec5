/*
 * Holds a ScrollView-rooted view tree with eight child views: a Button, an EmailEditTextView, a
 * Material TextInputLayout, two TextViews, two LinearLayouts and a ProgressBar. Callers get it
 * through either inflate overload or bind on an existing root. bind resolves every child by id
 * before the constructor runs, so a binding never exists with a missing view, and the first
 * unresolved id is reported by name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;

import views.EmailEditTextView;
import o.ViewFinder;

/**
 * Each field is final and set once in the private constructor.
 */
public final class FragmentEmailActivationBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EmailEditTextView emailEditText;

    @NonNull
    public final TextView emailInputDescription;

    @NonNull
    public final TextInputLayout emailTextInput;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final TextView noticesHtml;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout prireRoPolicyContainer;

    private FragmentEmailActivationBinding(@NonNull ScrollView rootView, @NonNull Button button, @NonNull EmailEditTextView emailEditText, @NonNull TextView emailInputDescription, @NonNull TextInputLayout emailTextInput, @NonNull LinearLayout formContainer, @NonNull TextView noticesHtml, @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer) {
        this.rootView = rootView;
        this.button = button;
        this.emailEditText = emailEditText;
        this.emailInputDescription = emailInputDescription;
        this.emailTextInput = emailTextInput;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmailActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmailActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of the parent, so bind sees
        // the view that holds the ids; the parent only informs layout params.
        View root = inflater.inflate(2131624101, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmailActivationBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button;
            // Lookups follow a fixed order; for a layout missing both progressBar and noticesHtml,
            // the block exits at noticesHtml because it is checked first, and progressBar is never
            // searched.
            Button button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            EmailEditTextView emailEditText = ViewFinder.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailInputDescription;
            TextView emailInputDescription = ViewFinder.findChildViewById(rootView, id);
            if (emailInputDescription == null) {
                break missingId;
            }

            id = R.id.emailTextInput;
            TextInputLayout emailTextInput = ViewFinder.findChildViewById(rootView, id);
            if (emailTextInput == null) {
                break missingId;
            }

            id = R.id.formContainer;
            LinearLayout formContainer = ViewFinder.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.noticesHtml;
            TextView noticesHtml = ViewFinder.findChildViewById(rootView, id);
            if (noticesHtml == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.prireRoPolicyContainer;
            LinearLayout prireRoPolicyContainer = ViewFinder.findChildViewById(rootView, id);
            if (prireRoPolicyContainer == null) {
                break missingId;
            }

            // All eight views resolved; the ScrollView cast throws ClassCastException for any
            // other root type.
            return new FragmentEmailActivationBinding((ScrollView) rootView, button, emailEditText,
                    emailInputDescription, emailTextInput, formContainer, noticesHtml, progressBar,
                    prireRoPolicyContainer);
        }
        // getResourceName turns the numeric id into its resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
