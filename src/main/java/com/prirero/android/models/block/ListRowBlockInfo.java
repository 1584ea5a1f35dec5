package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A list row block as the backend sends it (a list block's rows decode into these). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListRowBlockInfo extends BlockInfo<ListRowBlockContent, Object> {
}
