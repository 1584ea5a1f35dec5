package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

public class EnumNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** Rows shown above the elements. */
    @JsonProperty("headers")
    private List<RowNavDoc> headers = new ArrayList<>();

    /** The rows of the list. */
    @JsonProperty("elements")
    private List<SpotManRowNavDoc> elements = new ArrayList<>();

    /** Whether the list opens with the banner-style profile row (profile_new_row_nav). */
    @JsonProperty("banner_layout")
    private boolean bannerLayoutEnabled;

    public List<RowNavDoc> getHeaders() {
        return headers;
    }

    public List<SpotManRowNavDoc> getElements() {
        return elements;
    }

    public boolean isBannerLayoutEnabled() {
        return bannerLayoutEnabled;
    }
}
