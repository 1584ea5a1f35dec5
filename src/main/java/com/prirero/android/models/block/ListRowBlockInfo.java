package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A list row block as the backend sends it (a list block's rows decode into these). */
// A list block's rows come without a type: read directly, a row needs none.
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListRowBlockInfo extends BlockInfo<ListRowBlockContent, Object> {
}
