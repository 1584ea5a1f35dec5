/*
 * Factory that reports it handles every source. It builds a FileDataFetcher by casting the source
 * to File, ignoring width, height and options.
 */
package o;

import java.io.File;
import java.io.IOException;

public final class DataSource$KeyType implements SingleGeneratedAdapterObserver {
   @Override
   public final onStartLoading build(Object source, int width, int height, LoadOptions options) throws IOException {
      return new FileDataFetcher((File)source);
   }

   @Override
   public final boolean handles(Object source, LoadOptions options) throws IOException {
      return true;
   }
}
