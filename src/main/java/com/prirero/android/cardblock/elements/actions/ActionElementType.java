package com.prirero.android.cardblock.elements.actions;

/** How an action shows: by its label, its icon, or both; UNKNOWN when it has neither. */
public enum ActionElementType {
    LABEL,
    ICON,
    ICON_WITH_LABEL,
    UNKNOWN
}
