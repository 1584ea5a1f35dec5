/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) page of another document to merge into a page, under
 * the name o/ContentMergeTask gives it: the source document's data, its page, where it goes (in front of or
 * behind the page's content) and its transform.
 */
package o;

import android.graphics.Matrix;

import com.pspdfkit.internal.jni.NativeDataDescriptor;

public final class ContentSource {
    public enum ZPosition {
        FOREGROUND, BACKGROUND
    }

    private final NativeDataDescriptor dataDescriptor;
    public final int sourcePageIndex;
    public final ZPosition zPosition;
    public final Matrix transform;

    public ContentSource(NativeDataDescriptor dataDescriptor, int sourcePageIndex, ZPosition zPosition, Matrix transform) {
        this.dataDescriptor = dataDescriptor;
        this.sourcePageIndex = sourcePageIndex;
        this.zPosition = zPosition;
        this.transform = transform;
    }

    public NativeDataDescriptor getDataDescriptor() {
        return dataDescriptor;
    }
}
