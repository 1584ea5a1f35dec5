/*
 * Base for async tasks that call a REST back end, routing their failures to error reporting.
 * onError unwraps one ExecutionException layer, sends BackEndException to handleBackEndException,
 * which subclasses may override, and passes any other throwable to ErrorLogger.report.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import common.ErrorLogger;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private boolean showErrors = true;

    @Override
    public void onError(Throwable t) {
        // Only one level is unwrapped; a null cause leaves t null, which then goes to
        // ErrorLogger.report.
        if (t instanceof ExecutionException) {
            t = t.getCause();
        }
        if (t instanceof BackEndException) {
            BackEndException beException = (BackEndException) t;
            handleBackEndException(beException);
        } else {
            ErrorLogger.report(t);
        }
    }

    public void handleBackEndException(BackEndException b) {
        if(showErrors) {
            ErrorLogger.reportWithMessage("An error at communicating to REST service: ", b);
        }
    }

    public static class BackEndException extends IOException {

        private static final long serialVersionUID = 3720441522555284487L;

        public final int code;
        public final String message;

        public BackEndException(int code, String message) {
            super(code + "; " + message);
            this.code = code;
            this.message = message;
        }

        /**
         * Wrapping form fixes the code at 1136, so its message reads "1136; " followed by the
         * given text.
         */
        public BackEndException(String message, Throwable throwable) {
            super(1136 + "; " + message, throwable);
            this.code = 1136;
            this.message = message;
        }
    }
}
