package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** A text block as the backend sends it; its actions run when it is clicked. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextBlockInfo extends BlockInfo<TextContent, List<Action>> {
}
