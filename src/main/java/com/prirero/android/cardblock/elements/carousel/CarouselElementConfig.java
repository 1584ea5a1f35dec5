/*
 * Holds the carousel element's settings as the card data gives them: title text and raw styling,
 * the cards' weight and height, the detail label and its action, the nested cards and the margin.
 * The presenter turns these into view calls.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** A card carousel element's config from the card data: its title, detail label, and the cards it pages through; every field may be missing. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselElementConfig {
    @JsonProperty("title")
    private String title;
    /**
     * Every field is a boxed or object type, so a key missing from the data reads as null rather
     * than zero.
     */
    @JsonProperty("title_size")
    private Integer titleSize;
    /**
     * Colour and style arrive as strings. The view takes an int colour and a TextElementStyleType,
     * so the presenter must convert them.
     */
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_style")
    private String titleStyle;
    /**
     * Feeds setChildWeight(double), and the height feeds setChildHeight(int). Unboxing a null here
     * throws, so check first.
     */
    @JsonProperty("card_weight")
    private Double cardWeight;
    @JsonProperty("card_height")
    private Integer cardHeight;
    @JsonProperty("detail")
    private CarouselElementDetailImpl detail;
    /**
     * Each card is decoded as a full CardBlockInfo, so its embedded data and elements are read the
     * same way as a top-level card's.
     */
    @JsonProperty("cards")
    private List<CardBlockInfo> cardBlockInfos;
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public String getTitle() {
        return title;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public Integer getCardHeight() {
        return cardHeight;
    }

    public CarouselElementDetailImpl getDetail() {
        return detail;
    }

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
