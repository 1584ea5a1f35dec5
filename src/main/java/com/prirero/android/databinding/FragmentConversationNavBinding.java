/*
 * Holds a view tree rooted in a RootLayout together with five child views, including a
 * RecyclerView, an ActionEditText and a LinearLayout, as final fields. Both inflate overloads end
 * in bind, which resolves each child by id and throws, naming the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.reckitt.eventapp.R;

import widgets.ActionEditText;
import o.ButtonContainerLayout;
import o.MarginSpacerView;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentConversationNavBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final ActionEditText actionEditText;

    @NonNull
    public final ButtonContainerLayout buttonContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MarginSpacerView marginSpacer;

    @NonNull
    public final LinearLayout toolbar;

    private FragmentConversationNavBinding(@NonNull RootLayout rootView, @NonNull ActionEditText actionEditText, @NonNull ButtonContainerLayout buttonContainer, @NonNull RecyclerView list, @NonNull MarginSpacerView marginSpacer, @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.actionEditText = actionEditText;
        this.buttonContainer = buttonContainer;
        this.list = list;
        this.marginSpacer = marginSpacer;
        this.toolbar = toolbar;
    }

    @NonNull
    public RootLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root even when a parent is given,
        // which is what bind must receive.
        View root = inflater.inflate(2131624099, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationNavBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action_edit_text;
            // Checks run action_edit_text, button_container, list, marginSpacer, toolbar; a layout
            // missing both list and toolbar reports only list, since the block exits at the first
            // null.
            ActionEditText actionEditText = ViewFinder.findChildViewById(rootView, id);
            if (actionEditText == null) {
                break missingId;
            }

            id = R.id.button_container;
            ButtonContainerLayout buttonContainer = ViewFinder.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewFinder.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.marginSpacer;
            MarginSpacerView marginSpacer = ViewFinder.findChildViewById(rootView, id);
            if (marginSpacer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to RootLayout, which throws ClassCastException if the inflated root
            // is of another type.
            return new FragmentConversationNavBinding((RootLayout) rootView, actionEditText,
                    buttonContainer, list, marginSpacer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
