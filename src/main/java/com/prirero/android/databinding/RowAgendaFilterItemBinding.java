/*
 * Binds the row_agenda_filter_item layout, whose whole content is one CheckableView that serves as
 * both the root and the checkbox field. bind needs no id lookup: it only checks for null and
 * casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.CheckableView;

public final class RowAgendaFilterItemBinding {
    @NonNull
    private final CheckableView rootView;

    @NonNull
    public final CheckableView checkbox;

    private RowAgendaFilterItemBinding(@NonNull CheckableView rootView, @NonNull CheckableView checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public CheckableView getRootView() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would be stored in both
        // non-null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        CheckableView checkbox = (CheckableView) rootView;
        return new RowAgendaFilterItemBinding((CheckableView) rootView, checkbox);
    }
}
