/*
 * Holds a RelativeLayout-rooted view tree and exposes a ButtonContainerLayout, a ProgressBar and a
 * LinearLayout found inside it, plus the root itself under a second name. Instances come from
 * inflate or bind; bind looks up the three children by id and throws on the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ButtonContainerLayout;
import o.ViewFinder;

public final class FragmentDocumentNavBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ButtonContainerLayout buttonContainer;

    /**
     * Refers to the same object as the root; bind assigns it from the root rather than by lookup.
     */
    @NonNull
    public final RelativeLayout containerWithSpinner;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout toolbar;

    private FragmentDocumentNavBinding(@NonNull RelativeLayout rootView,
            @NonNull ButtonContainerLayout buttonContainer,
            @NonNull RelativeLayout containerWithSpinner, @NonNull ProgressBar loadingProgressBar,
            @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.containerWithSpinner = containerWithSpinner;
        this.loadingProgressBar = loadingProgressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root; any attachment happens on the
        // next lines.
        View root = inflater.inflate(2131624100, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentNavBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_container;
            ButtonContainerLayout buttonContainer = ViewFinder.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // No lookup or null check here: the root itself is used, so only three ids can ever be
            // reported missing.
            RelativeLayout containerWithSpinner = (RelativeLayout) rootView;

            // If button_container resolved but loading_progressBar did not, id is
            // R.id.loading_progressBar at the break and that name appears in the message.
            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // An unsuitable root already fails at the earlier cast, after button_container is
            // found, so this cast cannot fail.
            return new FragmentDocumentNavBinding((RelativeLayout) rootView, buttonContainer,
                    containerWithSpinner, loadingProgressBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
