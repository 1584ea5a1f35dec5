package com.prirero.android.models.navdoc;

public class MessageNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    public static class ConversationDetails implements java.io.Serializable {

        private static final long serialVersionUID = 1L;
    }
}
