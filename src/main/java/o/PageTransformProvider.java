/*
 * Maps a page index to a Matrix giving its page-to-view transform.
 */
package o;

import android.graphics.Matrix;

public interface PageTransformProvider {
    Matrix getPageToViewTransformation(int pageIndex, Matrix outMatrix);
}
