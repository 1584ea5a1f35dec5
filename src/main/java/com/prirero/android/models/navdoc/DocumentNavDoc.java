package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DocumentNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** Where the document's PDF is fetched from (a URL, or a path under the API), as LoadPdfFragment reads it; key chosen. */
    @JsonProperty("doc_location")
    private String docLocation;

    /** Whether the PDF is fetched every time instead of from the cache; key chosen. */
    @JsonProperty("no_cache")
    private boolean noCache;

    public String getDocLocation() {
        return docLocation;
    }

    public boolean isNoCache() {
        return noCache;
    }
}
