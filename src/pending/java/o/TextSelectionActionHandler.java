/*
 * Drives the popup toolbar shown over a PDF text selection. showForSelection places the toolbar
 * using the selection's rects, and onItemClicked turns a tapped item into a share, copy, markup,
 * speech, search, link or paste action on the current selection. Both methods read the selection
 * through selectionController, which must be assigned first. While it is null, nothing is shown,
 * and clicks the superclass doesn't handle are swallowed. Share, copy and speech actions also log
 * an analytics event with the page index.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;
import com.reckitt.eventapp.R;

import io.reactivex.internal.functions.Functions;

public final class TextSelectionActionHandler extends PopupToolbarHandler {

    /**
     * Supplies the current TextSelection and performs the markup, search and link actions. The
     * constructor doesn't set it; it is public so it can be assigned later.
     */
    @Nullable
    public SelectionModeController selectionController;

    public TextSelectionActionHandler(PdfFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getToolbarId() {
        return R.id.pspdf__text_selection_toolbar;
    }

    /**
     * Shows the toolbar over the selection, but only when the selection has rects and their union
     * overlaps the page's visible area; otherwise it returns without showing anything.
     */
    public final void showForSelection() {
        if (this.selectionController != null && this.selectionController.getTextSelection() != null) {
            TextSelection textSelection = this.selectionController.getTextSelection();
            if (textSelection != null && !textSelection.AudioAttributesCompatParcelizer.isEmpty()) {
                RectF selectionRect = PdfUtils.createPdfRectUnion(textSelection.AudioAttributesCompatParcelizer);
                RectF visibleRect = new RectF();
                this.fragment.getVisiblePdfRect(visibleRect, textSelection.IconCompatParcelizer);
                // PDF rects have top above bottom, so top and bottom are swapped to get valid RectFs.
                RectF flippedVisibleRect = new RectF(visibleRect.left, visibleRect.bottom, visibleRect.right, visibleRect.top);
                // intersect returns false when the two rects don't overlap, so a selection
                // scrolled fully out of view gets no toolbar. It also shrinks flippedVisibleRect,
                // which isn't used afterwards.
                if (!flippedVisibleRect.intersect(new RectF(selectionRect.left, selectionRect.bottom, selectionRect.right, selectionRect.top))) {
                    return;
                }
                // The anchor is the higher y, which is the selection's top edge in PDF space, at
                // the horizontal middle: a union with left 100, right 300, top 700 and bottom 650
                // gives (200, 700).
                float targetY = Math.max(selectionRect.bottom, selectionRect.top);
                float targetX = (selectionRect.left + selectionRect.right) / 2.0F;
                this.showAt(textSelection.IconCompatParcelizer, targetX, targetY);
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean onItemClicked(@NonNull ToolbarItem receiver) {
        if (super.onItemClicked(receiver)) {
            return true;
        } else {
            TextSelection textSelection = this.selectionController != null ? this.selectionController.getTextSelection() : null;
            if (this.selectionController != null && textSelection != null) {
                final int itemId = receiver.id;
                final Context context = this.fragment.getContext();
                if (context == null) {
                    return false;
                } else {
                    if (itemId == R.id.pspdf__text_selection_toolbar_item_share) {
                        // Share acts only on non-empty text, and the analytics event is logged
                        // only in that case; the chooser is given no title.
                        if (!TextUtils.isEmpty(textSelection.RemoteActionCompatParcelizer)) {
                            String selectedText = textSelection.RemoteActionCompatParcelizer;
                            if (!TextUtils.isEmpty(selectedText)) {
                                context.startActivity(Intent.createChooser(ShareIntents.createTextIntent(selectedText), (CharSequence) null));
                            }

                            uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.IconCompatParcelizer).a();
                        }
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_copy) {
                        e5.a(textSelection.RemoteActionCompatParcelizer, "", context, 2132017785);
                        // Copy ends selection mode after handing the text to e5.a, whereas share
                        // and speak leave the selection active.
                        this.selectionController.exitActiveMode();
                        uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.IconCompatParcelizer).a();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_highlight) {
                        this.selectionController.highlightSelectedText();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
                        this.selectionController.highlightSelectedTextAndBeginCommenting();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_redact) {
                        this.selectionController.redactSelectedText();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_strikeout) {
                        this.selectionController.strikeoutSelectedText();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_underline) {
                        this.selectionController.underlineSelectedText();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_speak) {
                        kp.a(context, textSelection.RemoteActionCompatParcelizer);
                        uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.IconCompatParcelizer).a();
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_search) {
                        if (this.selectionController != null) {
                            this.selectionController.searchSelectedText();
                        }
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_link) {
                        if (this.selectionController != null) {
                            this.selectionController.createLinkAboveSelectedText();
                        }
                    } else if (itemId == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                        if (this.selectionController != null) {
                            t5 pasteManager = this.fragment.getInternal().getPasteManager();
                            // Paste runs only when a paste manager exists and its a() returns
                            // true; otherwise the click is still consumed with no effect.
                            if (pasteManager != null && pasteManager.a()) {
                                RectF selectionRect = PdfUtils.createPdfRectUnion(textSelection.AudioAttributesCompatParcelizer);
                                // The paste point is the selection's horizontal centre at its top
                                // value: left 100, right 300 and top 700 give (200, 700).
                                float targetX = (selectionRect.right + selectionRect.left) / 2.0F;
                                float targetY = selectionRect.top;
                                pasteManager.a(textSelection.IconCompatParcelizer, new PointF(targetX, targetY)).write(Functions.write(), Functions.read, Functions.IconCompatParcelizer);
                                // Ends the same way dismiss() below does: the superclass dismiss,
                                // followed by kp.a().
                                super.dismiss();
                                kp.a();
                            }
                        }
                    }

                    return true;
                }
            } else {
                return true;
            }
        }
    }

    @Override
    public final void dismiss() {
        // Every dismissal through this handler also calls kp.a() after the superclass dismiss.
        super.dismiss();
        kp.a();
    }
}
