/*
 * Pairs a toolbar group id with optional extra ids, checking the id against a fixed list of valid
 * group ids. For an unlisted id with extra ids given, it builds a message naming the id and the
 * valid ones, then remaps three single-item ids to their group ids before storing.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ul;
import com.pspdfkit.internal.v;
import com.reckitt.eventapp.R;

import java.util.Arrays;
import java.util.List;

public final class MenuGroup {
    public final int[] extraIds;
    public final int groupId;
    private static final List<Integer> VALID_GROUP_IDS = Arrays.asList(R.id.pspdf__annotation_creation_toolbar_group_markup, R.id.pspdf__annotation_creation_toolbar_group_drawing, R.id.pspdf__annotation_creation_toolbar_group_writing, R.id.pspdf__annotation_creation_toolbar_group_multimedia, R.id.pspdf__annotation_creation_toolbar_group_undo_redo, R.id.pspdf__annotation_editing_toolbar_group_undo_redo, R.id.pspdf__annotation_editing_toolbar_group_copy_cut, R.id.pspdf__annotation_editing_toolbar_group_inspector, R.id.pspdf__annotation_editing_toolbar_group_edit_share, R.id.pspdf__document_editing_toolbar_group_more);

    /**
     * Passes null extras, so the check and remapping below never run and any id is stored as
     * given.
     */
    public MenuGroup(int i) {
        this(i, (int[]) null);
    }

    public MenuGroup(int i, int[] extraIds) {
        String validIds;
        // Runs only when the id is unlisted and extraIds is non-null.
        if (!VALID_GROUP_IDS.contains(Integer.valueOf(i)) && extraIds != null) {
            Context context = uf.e();
            String resourceEntryName = "unknown";
            // Without a context the name stays "unknown" and the message falls back to fixed
            // prefix text.
            if (context != null) {
                resourceEntryName = context.getResources().getResourceEntryName(i);
                validIds = v.a("are ").append(ul.a(VALID_GROUP_IDS, context)).toString();
            } else {
                validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
            }
            new IllegalArgumentException(String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", resourceEntryName, validIds));
            // Map single item ids to their matching group ids.
            if (i == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                i = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
            } else if (i == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
                i = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
            } else if (i == R.id.pspdf__document_editing_toolbar_item_more) {
                i = R.id.pspdf__document_editing_toolbar_group_more;
            }
        }
        this.groupId = i;
        this.extraIds = extraIds;
    }
}
