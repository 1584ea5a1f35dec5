package com.prirero.android.models.navdoc;

public abstract class SearchableAndFilterableNavDoc extends DecoratedNavDoc {

    private static final long serialVersionUID = 1L;
}
