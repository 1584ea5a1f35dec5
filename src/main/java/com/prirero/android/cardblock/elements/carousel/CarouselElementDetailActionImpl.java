package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/** The carousel detail label's action as the card data gives it (like a card action: path and params). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselElementDetailActionImpl implements CarouselElementContract.CarouselDetailAction {
    @JsonProperty("path")
    private String actionPath;
    @JsonProperty("params")
    private JsonNode actionParams;

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParams;
    }
}
