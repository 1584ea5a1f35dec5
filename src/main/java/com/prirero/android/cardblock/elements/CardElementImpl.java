package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;
import com.prirero.android.cardblock.elements.text.TextElementViewImpl;
import com.prirero.android.cardblock.elements.video.VideoElementViewImpl;

/**
 * Base of a card's elements as the card's data lists them: each element is read by its "type" into
 * its own view class (those subtypes register here when they come in; an element of a type not
 * known reads as null) and carries its config; the card's view, set in setupView, gives the
 * context that builds the element's views. Only the config is read from the data: the elements'
 * setters (their view's fields, the parent view) are not JSON properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Void.class)
@JsonSubTypes({@JsonSubTypes.Type(value = TextElementViewImpl.class, name = "text"),
        @JsonSubTypes.Type(value = VideoElementViewImpl.class, name = "video"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel")})
public abstract class CardElementImpl<C> implements CardElement {
    protected View parent;

    @JsonProperty("config")
    protected C cardElementConfig;

    public void setParent(View parent) {
        this.parent = parent;
    }

    public abstract CardElementType getElementType();

    public C getCardElementConfig() {
        return cardElementConfig;
    }
}
