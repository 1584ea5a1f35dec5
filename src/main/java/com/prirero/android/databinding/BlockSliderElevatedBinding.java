package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ElevatedLayout;

/**
 * A view binding class for the block_slider_elevated view.
 */
public final class BlockSliderElevatedBinding {
    /**
     * The root that houses the elevated slider
     */
    private final ElevatedLayout rootView;

    private BlockSliderElevatedBinding(ElevatedLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public ElevatedLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does, so the returned binding always wraps
        // the new view.
        View view = inflater.inflate(R.layout.block_slider_elevated, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BlockSliderElevatedBinding bind(@NonNull View rootView) {
        // No children are looked up, so the only checks are this null test and the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Binding a view that is not an ElevatedLayout throws ClassCastException.
        return new BlockSliderElevatedBinding((ElevatedLayout) rootView);
    }
}
