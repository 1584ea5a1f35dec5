/*
 * Consumer that ignores its argument and passes the stored ToolbarHandle to
 * ControllerToolbar.access$5100.
 */
package o;

public final class ToolbarHandleConsumer implements ThrowingConsumer {
   private ToolbarHandle writer;

   public ToolbarHandleConsumer(ToolbarHandle writer) {
      this.writer = writer;
   }

   @Override
   public final void accept(Object value) throws Exception {
      ControllerToolbar.access$5100(this.writer);
   }
}
