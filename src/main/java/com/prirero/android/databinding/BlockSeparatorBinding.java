/*
 * Binds the block_separator layout, a LinearLayout root wrapping a single separator view.
 * Inflation goes through inflate into bind, which needs only vSeparator to be present and throws a
 * NullPointerException naming its id when it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;

/**
 * A view binding class for the block_separator view.
 */
public final class BlockSeparatorBinding {
    /**
     * The view being used as separator.
     */
    public final View vSeparator;

    /**
     * The root view that houses the separator.
     */
    private final LinearLayout rootView;

    /**
     * Private; bind is the only caller and passes a separator it has already checked for null.
     */
    private BlockSeparatorBinding(LinearLayout rootView, View vSeparator) {
        this.rootView = rootView;
        this.vSeparator = vSeparator;
    }

    /**
     * Gets the root view.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds a view.
     */
    @NonNull
    public static BlockSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the separator's own root comes back. attachToParent true
        // then adds it, and a null parent in that case fails.
        View view = inflater.inflate(R.layout.block_separator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BlockSeparatorBinding bind(@NonNull View rootView) {
        // With only one required child there is no labeled block; the null check throws directly.
        View vSeparator = ViewFinder.findChildViewById(rootView, R.id.vSeparator);
        if (vSeparator == null) {
            String missingId = rootView.getResources().getResourceName(R.id.vSeparator);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that isn't a LinearLayout throws ClassCastException here even though the
        // separator was found.
        return new BlockSeparatorBinding((LinearLayout) rootView, vSeparator);
    }
}
