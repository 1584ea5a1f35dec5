/*
 * Screen that shows a document nav doc: it inflates the fragment layout and hands it, with the nav
 * doc, to a DocumentNavView that renders it.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentNavView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);

        navView = new DocumentNavView(this, navDoc, rootView);

        // The view returned is the one DocumentNavView reports as its root.
        return navView.rootView();
    }

    /**
     * Reload requests have no effect on this screen.
     */
    @Override
    protected void onReloadTriggered() {
    }
}
