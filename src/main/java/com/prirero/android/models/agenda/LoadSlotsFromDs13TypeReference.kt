package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

/**
 * JSON de-serialiser type reference.
 */
class LoadSlotsFromDs13TypeReference : TypeReference<List<BaseAgendaRowInfo>>()
