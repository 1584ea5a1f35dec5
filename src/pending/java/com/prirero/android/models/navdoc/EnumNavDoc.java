package com.prirero.android.models.navdoc;

public class EnumNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
