/*
 * Runnable that, each time it runs, marks the held AdapterPositionHolder inactive.
 */
package o;

public final class DeactivateTask implements Runnable {
   private AdapterPositionHolder holder;

   @Override
   public final void run() {
      this.holder.setActive(false);
   }

   public DeactivateTask(AdapterPositionHolder holder) {
      this.holder = holder;
   }
}
