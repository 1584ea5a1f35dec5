/*
 * Declares how an editable document is exposed and saved, either to its own target or to a given
 * stream, whole or as a chosen set of pages; each save returns a SaveOperation.
 */
package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;

public interface EditableDocument {
    EditorDocument getDocument();
    SaveOperation saveDocument(Context context, DocumentSaveOptions documentSaveOptions);
    SaveOperation saveDocument(Context context, OutputStream outputStream, DocumentSaveOptions documentSaveOptions);
    SaveOperation exportPages(Context context, OutputStream outputStream, Set<Integer> set, DocumentSaveOptions documentSaveOptions);
}
