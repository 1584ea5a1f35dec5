/*
 * Jackson type token that carries the List of BaseAgendaRowInfo generic type for deserialisation.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

class LoadSlotsFromDs15TypeReference : TypeReference<List<BaseAgendaRowInfo>>()
