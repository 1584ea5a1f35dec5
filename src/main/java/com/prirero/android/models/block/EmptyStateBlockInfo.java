package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An empty-state block as the backend sends it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyStateBlockInfo extends BlockInfo<EmptyStateContent, MultipleActionBlockData<EmptyStateContent>.Actions> {
}
