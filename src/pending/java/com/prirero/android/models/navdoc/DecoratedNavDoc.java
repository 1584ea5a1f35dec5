package com.prirero.android.models.navdoc;

public class DecoratedNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
