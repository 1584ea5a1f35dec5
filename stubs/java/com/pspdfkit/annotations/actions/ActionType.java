package com.pspdfkit.annotations.actions;

/**
 * Stand-in for PSPDFKit's PDF action kinds (the PDF renderer; no registry serves it): the kinds the
 * project's files name.
 */
public enum ActionType {
    GOTO,
    GOTO_REMOTE,
    HIDE,
    RESET_FORM
}
