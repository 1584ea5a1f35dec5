package o;

import com.prirero.android.concurrent.AsyncTask;

/**
 * Adapts AsyncTask for work with no parameters, progress or result; subclasses override the
 * no-argument hooks.
 */
public abstract class VoidAsyncTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected final Void doInBackground(Void... params) throws Exception {
        doInBackground();
        return null;
    }

    @Override
    protected final void onSuccess(Void result) {
        onSuccess();
    }


    /** Action to perform in a background thread */
    protected abstract void doInBackground() throws Exception;


    /** Event listener once background execution has completed successfully */
    public void onSuccess() { }
}
