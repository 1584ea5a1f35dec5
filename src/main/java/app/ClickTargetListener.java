/*
 * Click listener that ignores the clicked view and passes its stored target to
 * ClickTarget.Handler.handleClick on each click.
 */
package app;

import android.view.View;

import o.ClickTarget;

public final class ClickTargetListener implements View.OnClickListener {
   private ClickTarget target;

   public ClickTargetListener(ClickTarget target) {
      this.target = target;
   }

   public final void onClick(View view) {
      ClickTarget.Handler.handleClick(this.target);
   }
}
