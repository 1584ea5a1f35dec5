/*
 * Captures the CalendarInfo type so Jackson can decode into it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

internal class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
