package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.AppScriptInfo;

/** One script of an old-style block's actions, run when the block is clicked (OldBlockCreator). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action {
    /** The script to run; null for an action that runs nothing. */
    public AppScriptInfo params;
}
