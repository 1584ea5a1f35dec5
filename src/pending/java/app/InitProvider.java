/*
 * A content provider used only for its creation hook, which starts a background completable when a
 * context check passes. Every data operation is a no-op that returns 0 or null.
 */
package app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class InitProvider extends ContentProvider
{
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }
    
    @Override
    public String getType(final Uri uri) {
        return null;
    }
    
    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }
    
    @Override
    public boolean onCreate() {
        final Context context = this.getContext();
        // Nothing is started when the provider has no context or the first check on it fails.
        if (context != null && ji.e(context)) {
            final CompletableTask source = ji.b(context);
            final TaskScheduler scheduler = ((t) uf.u()).b(15);
            // Fails fast with "scheduler is null" before the subscribe-on operator is built.
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // The source completable is wrapped so that it subscribes on the chosen scheduler, and
            // the result is passed through the assembly hooks.
            final CompletableTask task = AssemblyHooks.onAssembly(new CompletableSubscribeOn(source, scheduler));
            // A second check on the context decides between running the task now and scheduling
            // it.
            if (ji.g(context)) {
                task.execute();
            }
            else {
                task.schedule();
            }
        }
        // The method returns true even when nothing was started, so the provider always reports a
        // successful load.
        return true;
    }
    
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return null;
    }
    
    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
