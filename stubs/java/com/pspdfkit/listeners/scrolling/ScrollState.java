package com.pspdfkit.listeners.scrolling;

/**
 * Stand-in for PSPDFKit's document scroll state (the PDF renderer; no registry serves it): the
 * project's files name the type only. Nothing scrolls, so no state is ever reported.
 */
public enum ScrollState {
}
