/*
 * Holds two unrelated jobs. resolveMin and resolveMax walk constraint-layout DependencyNodes
 * recursively to find the smallest or largest value reachable from a start. shareDocument starts
 * sharing a document for a DocumentShareController: it picks how the shared file is produced, runs
 * that work on a scheduler from uf, and reports the result back on the Android main thread.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.ob;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.util.ArrayList;

public final class WidgetRunGroup {
   /**
    * Shared by all instances and incremented only by the one-argument constructor.
    */
   public static int count = 0;
   public WidgetRun run = null;
   /**
    * Created only by the one-argument constructor; it stays null for groups built with no
    * arguments.
    */
   public ArrayList<WidgetRun> runs;

   public WidgetRunGroup() {
   }

   public WidgetRunGroup(WidgetRun firstRun) {
      runs = new ArrayList<>();
      count++;
      this.run = firstRun;
   }

   /**
    * Returns value unchanged when the node's run is a TerminalRun. Otherwise it recurses into each
    * dependent DependencyNode that belongs to another run, passing value plus that node's
    * RemoteActionCompatParcelizer, and keeps the smallest result.
    */
   public long resolveMin(DependencyNode node, long value) {
      WidgetRun run = node.MediaBrowserCompat$CustomActionResultReceiver;
      if (run instanceof TerminalRun) {
         return value;
      }
      int dependenciesSize = node.write.size();
      long min = value;
      for (int i = 0; i < dependenciesSize; i++) {
         RunDependency dependency = node.write.get(i);
         if (dependency instanceof DependencyNode) {
            DependencyNode dependencyNode = (DependencyNode) dependency;
            // Dependents on the same run are skipped; only nodes of other runs extend the walk.
            if (dependencyNode.MediaBrowserCompat$CustomActionResultReceiver != run) {
               min = Math.min(min, resolveMin(dependencyNode, dependencyNode.RemoteActionCompatParcelizer + value));
            }
         }
      }
      // Example: value 100, IconCompatParcelizer() 30 and a
      // MediaBrowserCompat$SearchResultReceiver offset of 5 make the candidates the minimum so
      // far, the recursion from 70, and 65.
      if (node == run.RemoteActionCompatParcelizer) {
         long value2 = value - run.IconCompatParcelizer();
         long min2 = Math.min(min, resolveMin(run.MediaBrowserCompat$SearchResultReceiver, value2));
         return Math.min(min2, value2 - run.MediaBrowserCompat$SearchResultReceiver.RemoteActionCompatParcelizer);
      }
      return min;
   }

   /**
    * Mirror of resolveMin: it keeps the largest value reachable through dependents on other runs.
    */
   public long resolveMax(DependencyNode node, long value) {
      WidgetRun run = node.MediaBrowserCompat$CustomActionResultReceiver;
      if (run instanceof TerminalRun) {
         return value;
      }
      int dependenciesSize = node.write.size();
      long max = value;
      for (int i = 0; i < dependenciesSize; i++) {
         RunDependency dependency = node.write.get(i);
         if (dependency instanceof DependencyNode) {
            DependencyNode dependencyNode = (DependencyNode) dependency;
            if (dependencyNode.MediaBrowserCompat$CustomActionResultReceiver != run) {
               max = Math.max(max, resolveMax(dependencyNode, dependencyNode.RemoteActionCompatParcelizer + value));
            }
         }
      }
      // Example: value 100, IconCompatParcelizer() 30 and a RemoteActionCompatParcelizer node
      // offset of 5 make the candidates the maximum so far, the recursion from 130, and 125.
      if (node == run.MediaBrowserCompat$SearchResultReceiver) {
         long value2 = run.IconCompatParcelizer() + value;
         long max2 = Math.max(max, resolveMax(run.RemoteActionCompatParcelizer, value2));
         return Math.max(max2, value2 - run.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer);
      }
      return max;
   }

   public static DocumentShareController shareDocument(final DocumentShareController controller, ShareableDocument document, SharingAuth auth) {
      String sharingFilePassword;
      ik.a(controller, "controller");
      ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
      ik.a(document, "document");
      PdfProcessorTask task2 = null;
      // A processor task is built from auth only when auth is present and uf.j().m() returns true.
      if ((auth != null) && uf.j().m()) {
         task2 = auth.createTask(document);
      }
      // The auth password is used only when auth is present and the password is non-empty;
      // otherwise kk.a supplies the string from the context and the document.
      if ((auth == null) || TextUtils.isEmpty(auth.password)) {
         sharingFilePassword = kk.a(controller.getContext(), document);
      } else {
         sharingFilePassword = auth.password;
      }
      SharingSingle result;
      if (task2 == null) {
         Context self = controller.getContext();
         ik.a(self, "context");
         ik.a(document, "document");
         SharingInitializer.initialize(self);
         // Documents that are neither ob.a nor ProcessableDocument take the deferred callable
         // path; the rest get a task from PdfProcessorTask.RemoteActionCompatParcelizer.
         if (!(document instanceof ob.a) && !(document instanceof ProcessableDocument)) {
            final String fileName = sharingFilePassword;
            // The lambda defers extraction until subscription, so it runs on the scheduler chosen
            // below and not on the caller's thread.
            result = SharingSingle.fromCallable(() -> SharingTaskFactory.particularizeOrExtractFromDocument(self, fileName, document));
         } else {
            result = SharingTaskFactory.create(self, document, PdfProcessorTask.RemoteActionCompatParcelizer(document), sharingFilePassword, null);
         }
      } else {
         // Only this path passes SharingCallbacks, tying task progress back to the controller.
         result = SharingTaskFactory.create(controller.getContext(), document, task2, sharingFilePassword, new SharingCallbacks(controller));
      }
      // Work subscribes on the scheduler from b(10), while results are observed on the main
      // thread, so onSharingError and onSharingFinished run there.
      TaskScheduler ioScheduler = ((t) uf.u()).b(10);
      ObjectChecks.requireNonNull(ioScheduler, "scheduler is null");
      SharingSingle subscribeSchedulerHead = RxHooks.onAssembly(new SingleSubscribeOn(result, ioScheduler));
      TaskScheduler mainScheduler = AndroidSchedulers.mainThread();
      ObjectChecks.requireNonNull(mainScheduler, "scheduler is null");
      // The observer returned by subscribeWith is handed to onSharingStarted as the handle for
      // this sharing run.
      controller.onSharingStarted((DisposableHandle) RxHooks.onAssembly(new SingleObserveOn(subscribeSchedulerHead, mainScheduler)).subscribeWith(new ResultObserver() {
         @Override
         public final void onError(Throwable error) {
            controller.onSharingError();
         }

         @Override
         public final void onSuccess(Object value) {
            Uri uri = (Uri) value;
            controller.onSharingFinished(uri);
         }
      }));
      // Returns the same controller that was passed in, now holding the started operation.
      return controller;
   }
}
