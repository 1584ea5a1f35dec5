/*
 * Loader that returns the model itself as the loaded data. load pairs a ModelKey built from the
 * model with a ModelFetcher, which passes that same model straight to its callback. canLoad
 * accepts every model, and the Factory ignores its registry and returns the shared loader
 * instance.
 */
package app;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class PassThroughLoader<Model> implements Loader<Model, Model> {
   /**
    * A single raw instance serves every Model type, because the loader keeps no state of its own;
    * instance() casts it without a check.
    */
   private static final PassThroughLoader<?> INSTANCE = new PassThroughLoader();

   public static <T> PassThroughLoader<T> instance() {
      return (PassThroughLoader<T>) INSTANCE;
   }

   @Deprecated
   public PassThroughLoader() {
   }

   @Override
   public final Loader.Result<Model> load(Model model, int width, int height, LoadOptions options) {
      return new Loader.Result(new ModelKey(model), new ModelFetcher(model));
   }

   @Override
   public final boolean canLoad(Model model) {
      return true;
   }

   public static final class Factory<Model> implements LoaderFactory<Model, Model> {
      private static final Factory<?> INSTANCE = new Factory();

      public static <T> Factory<T> instance() {
         return (Factory<T>) INSTANCE;
      }

      @Deprecated
      public Factory() {
      }

      @Override
      public final Loader<Model, Model> create(LoaderRegistry registry) {
         return PassThroughLoader.instance();
      }
   }

   static final class ModelFetcher<Model> implements Fetcher<Model> {
      private final Model model;

      ModelFetcher(Model model) {
         this.model = model;
      }

      @Override
      public final void load(Priority priority, Fetcher.Callback<? super Model> callback) {
         // Data is delivered at once on the calling thread, so cancel and cleanup have nothing to
         // undo.
         callback.onDataReady(this.model);
      }

      @Override
      public final void cancel() {
      }

      @Override
      public final void cleanup() {
      }

      @Override
      public final Class<Model> getDataClass() {
         // Uses the model's runtime class, so a null model throws NullPointerException here.
         return (Class<Model>) this.model.getClass();
      }

      @Override
      public final DataSource getDataSource() {
         // LOCAL, since the data is the model object that was passed in.
         return DataSource.LOCAL;
      }
   }
}
