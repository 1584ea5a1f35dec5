package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;

import o.RowInflater;

/**
 * A document whose items are drawn as rows: its row type ("render"), the inflater that makes and
 * binds those rows, and the render of each kind of row.
 */
public abstract class RenderableNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    private transient RowInflater inflater;

    /** The type of the rows this document draws. */
    public RowRenderType getRowRenderType() {
        return RowRenderType.fromString(getRenderInfo().getRowNavRenderType());
    }

    /** The inflater of this document's rows, made once for the row type. */
    public RowInflater getInflater() {
        if (inflater == null) {
            inflater = getRowRenderType().getInflater(this);
        }
        return inflater;
    }

    /** How the rows of one kind are drawn; a list draws all its rows alike. */
    public RenderInfo getRenderInfo(String sessionType) {
        return getRenderInfo();
    }

    public RowRenderType getRowRenderType(String sessionType) {
        return RowRenderType.fromString(getRenderInfo(sessionType).getRowNavRenderType());
    }

    public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType) {
        return getRenderInfo().getRowThemeOverride();
    }
}
