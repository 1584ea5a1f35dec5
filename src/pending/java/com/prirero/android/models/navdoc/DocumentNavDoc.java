package com.prirero.android.models.navdoc;

public class DocumentNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
