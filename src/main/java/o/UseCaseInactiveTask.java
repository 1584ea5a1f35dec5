/*
 * Combines a Runnable that marks one use case inactive on a Camera2 camera with static view and
 * context helpers. getDescendantRect converts a child view's bounds into an ancestor's
 * coordinates, using a matrix built by a recursive walk up the parents and per-thread scratch
 * objects. getApplication walks the context wrapper chain to find the Application, carrying
 * attribution tags on API 30 and above.
 */
package o;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.camera.camera2.internal.Camera2CameraImpl;

public final class UseCaseInactiveTask implements Runnable {
    /**
     * Per-thread scratch objects that getDescendantRect reuses, so each call avoids allocation
     * while staying confined to its own thread.
     */
    private static final ThreadLocal<RectF> RECT_F_LOCAL = new ThreadLocal<>();
    private static final ThreadLocal<Matrix> MATRIX_LOCAL = new ThreadLocal<>();
    public Camera2CameraImpl camera;
    public String useCaseName;

    public UseCaseInactiveTask(Camera2CameraImpl camera, String useCaseName) {
        this.camera = camera;
        this.useCaseName = useCaseName;
    }

    /**
     * The attach state changes before the session config is refreshed, so the refresh runs after
     * the use case is marked inactive. Both fields must be set, because the no-argument
     * constructor leaves them null.
     */
    @Override
    public final void run() {
        Camera2CameraImpl camera = this.camera;
        String useCaseName = this.useCaseName;
        StringBuilder sb = new StringBuilder();
        sb.append("Use case ");
        sb.append(useCaseName);
        sb.append(" INACTIVE");
        sb.toString();
        camera.toString();
        camera.useCaseAttachState.setUseCaseInactive(useCaseName);
        camera.updateCaptureSessionConfig();
    }

    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal<Matrix> threadLocal = MATRIX_LOCAL;
        Matrix matrix = threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            matrix.reset();
        }
        transformMatrixToAncestor(viewGroup, view, matrix);
        ThreadLocal<RectF> threadLocal2 = RECT_F_LOCAL;
        RectF rectF = threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before the int cast rounds to nearest for non-negative values, for example
        // 10.6 becomes 11 and 10.4 becomes 10; negative values are truncated toward zero after the
        // shift.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    /**
     * Builds the matrix by pre-concatenation, starting from the topmost view below viewParent and
     * working down. For a view at left 10 inside a parent at left 20 scrolled by 5, x 0 maps to 20
     * - 5 + 10 = 25. Recursion stops at the ancestor or at a parent that is not a View.
     */
    private static void transformMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View view2 = (View) parent;
            transformMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public UseCaseInactiveTask() {
        
    }

    /**
     * On API 30 and above, each step copies the wrapper's attribution tag onto the next context,
     * starting from the caller's own tag.
     */
    public static Application getApplication(Context context) {
        Context context2;
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = Api30Helper.getAttributionTag(context);
            if (attributionTag != null) {
                applicationContext = Api30Helper.createAttributionContext(applicationContext, attributionTag);
            }
        }
        // Returns the first Application found in the wrapper chain, or null if a context that is
        // not a wrapper is reached first.
        while (applicationContext instanceof ContextWrapper) {
            if (applicationContext instanceof Application) {
                return (Application) applicationContext;
            }
            context2 = ((ContextWrapper) applicationContext).getBaseContext();
            if (Build.VERSION.SDK_INT >= 30) {
                String attributionTag2 = Api30Helper.getAttributionTag((ContextWrapper) applicationContext);
                if (attributionTag2 != null) {
                    context2 = Api30Helper.createAttributionContext(context2, attributionTag2);
                }
            }
            applicationContext = context2;
        }
        return null;
    }

    /**
     * Keeps the API 30 calls in their own class so they are only reached behind the SDK checks.
     */
    public static class Api30Helper {
        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }

        public static Context createAttributionContext(Context context, String str) {
            return context.createAttributionContext(str);
        }
    }
}
