/*
 * Click handler that moves the owning dialog's pattern pager to a fixed page index, with smooth
 * scrolling, whenever its view is clicked.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class PageTabClickListener implements View.OnClickListener
{
    private NewPageDialog.PatternTab holder;
    private int pageIndex;
    
    @Override
    public final void onClick(final View view) {
        this.holder.this$0.patternsViewPager.setCurrentItem(this.pageIndex, true);
    }
    
    public PageTabClickListener(final NewPageDialog.PatternTab holder, final int pageIndex) {
        super();
        this.holder = holder;
        this.pageIndex = pageIndex;
    }
}
