/*
 * Subclasses TypeReference so Jackson gets the full List<ListRowBlockInfo> type at runtime.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_13 : TypeReference<List<ListRowBlockInfo>>() {}
