/*
 * Holds one action-bar button read from JSON; with getter and setter detection turned off, Jackson
 * fills only the annotated fields, and the methods interpret them.
 */
package com.prirero.android.models.navdocsections;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.List;

import common.TemplateRenderer;

@JsonAutoDetect(
        getterVisibility= JsonAutoDetect.Visibility.NONE,
        isGetterVisibility= JsonAutoDetect.Visibility.NONE,
        setterVisibility=JsonAutoDetect.Visibility.NONE
)
public class ActionBarButtonData implements Serializable {

    private static final long serialVersionUID = -1719121215824605273L;

    private static final String validButtonType = "button";

    @JsonProperty("type")
    String mType;

    @JsonProperty("title")
    String mTitleTemplate;

    @JsonProperty("on")
    List<NavEvent> mNavEventSpecs;


    /**
     * Valid only when type is exactly "button": matching is case-sensitive and a missing type is
     * invalid.
     */
    public boolean isValid() {
        return validButtonType.equals(mType);
    }

    public String getTitle() {
        // The title may have bindings, so render it with default values.
        return TemplateRenderer.render(mTitleTemplate, new RenderValues());
    }

    /**
     * Returns the deserialized list directly, which is null when "on" was absent.
     */
    public List<NavEvent> getNavEventSpecs() {
        return mNavEventSpecs;
    }

}
