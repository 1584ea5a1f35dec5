package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** An image block as the backend sends it; its actions run when it is clicked. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageBlockInfo extends BlockInfo<ImageContent, List<Action>> {
}
