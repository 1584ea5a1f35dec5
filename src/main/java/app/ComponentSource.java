/*
 * Exposes the current view state and scroll state for a component.
 */
package app;

import com.pspdfkit.listeners.scrolling.ScrollState;

public interface ComponentSource
{
    ViewState viewState();
    
    ScrollState scrollState();
}
