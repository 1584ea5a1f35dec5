/*
 * Abstract contextual mode whose subclasses supply the menu, inflater, title, subtitle and custom
 * view and carry out invalidate and finish. A nested Callback receives create, prepare, item-click
 * and destroy events with the mode passed in. The base class itself stores only a finished flag
 * and an arbitrary tag object.
 */
package app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ContextualMode
{
    /**
     * Changed in this class only through setFinished, and visible to other classes in the package.
     */
    boolean finished;
    Object tag;
    
    public abstract MenuInflater getMenuInflater();
    
    public abstract void setTitle(int resId);
    
    public abstract void setCustomView(final View view);
    
    public abstract void invalidate();
    
    /**
     * Returns false by default; subclasses may override it.
     */
    public boolean isTitleOptional() {
        return false;
    }
    
    public abstract View getCustomView();
    
    public abstract CharSequence getTitle();
    
    public abstract CharSequence getSubtitle();
    
    public abstract void setTitle(final CharSequence title);
    
    public abstract void finish();
    
    public abstract Menu getMenu();
    
    public abstract void setSubtitle(final int resId);
    
    public abstract void setSubtitle(final CharSequence subtitle);
    
    public void setFinished(final boolean finished) {
        this.finished = finished;
    }
    
    /**
     * onCreate and onPrepare get the mode's menu and return a boolean, onActionItemClicked gets
     * the chosen item, and onDestroy returns nothing.
     */
    public interface Callback
    {
        boolean onActionItemClicked(final ContextualMode mode, final MenuItem item);
        
        boolean onCreate(final ContextualMode mode, final Menu menu);
        
        void onDestroy(final ContextualMode mode);
        
        boolean onPrepare(final ContextualMode mode, final Menu menu);
    }
}
