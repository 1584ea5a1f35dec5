/*
 * Wraps a row layout whose root, an ElevatedRowView, is the only bound view, with no child
 * lookups. inflate builds the view and hands it to bind, which only null-checks and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.ElevatedRowView;

public final class BlockListRowElevatedBinding {
    @NonNull
    private final ElevatedRowView rootView;

    @NonNull
    public View getRoot() {
        return this.getRootView();
    }

    private BlockListRowElevatedBinding(@NonNull ElevatedRowView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ElevatedRowView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens on the next line, which needs
        // a non-null parent when attachToParent is true.
        View view = inflater.inflate(2131623993, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BlockListRowElevatedBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root of any other type throws ClassCastException.
            return new BlockListRowElevatedBinding((ElevatedRowView) view);
        }
    }
}
