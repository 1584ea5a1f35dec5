/*
 * A second CalendarInfo type token for Jackson, declared the same way.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

internal class CalendarInfoTypeReferenceAlt : TypeReference<CalendarInfo>()
