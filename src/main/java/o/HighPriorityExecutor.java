/*
 * Provides one shared executor that runs submitted tasks in order on a single thread at maximum
 * priority, named with a CameraX prefix, and creates it lazily through double-checked locking.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class HighPriorityExecutor implements Executor {
   private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {

      
      @Override
      public Thread newThread(Runnable r) {
         Thread t = new Thread(r);
         t.setPriority(Thread.MAX_PRIORITY);
         t.setName("CameraX-" + "camerax_high_priority");
         return t;
      }
   });
   
   /**
    * Volatile, so a thread that sees a non-null value also sees a fully built executor.
    */
   private static volatile Executor instance;
   
   HighPriorityExecutor() {
   }
   
   public static Executor getInstance() {
      // This fast path skips the lock once the instance exists.
      if (instance != null) {
         return instance;
      }
      
      synchronized (HighPriorityExecutor.class) {
         if (instance == null) {
            instance = new HighPriorityExecutor();
         }
         
         return instance;
      }
   }
   
   @Override
   public void execute(Runnable command) {
      executor.execute(command);
   }
}
