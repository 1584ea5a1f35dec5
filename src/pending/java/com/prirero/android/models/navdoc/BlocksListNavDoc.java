package com.prirero.android.models.navdoc;

public class BlocksListNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
