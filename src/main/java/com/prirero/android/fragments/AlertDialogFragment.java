/*
 * Dialog fragment that is set up through its setters before it is shown. Its button area takes one
 * of three forms, in this order: a list of button maps, one plain button, or a translated dismiss
 * button. Each map's "title" is rendered as a button label. Its "target" is turned into a
 * PrireRoFunction, which runs on click against the parent nav fragment, or against the dialog when
 * no parent is set. List entry 0 fills the negative slot, entry 1 the positive slot and entry 2
 * the neutral slot; further entries are ignored. Before-start mode makes the dialog non-cancelable
 * and is passed to PrireRoUri.parse.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppLogger;
import common.DialogBuilder;
import common.TemplateRenderer;
import internal.TrHelper;
import o.PrireRoUri;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Classic alert dialog that can optionally have up to three buttons.
 */
public class AlertDialogFragment extends DialogFragment {

    protected static final String TAG = AlertDialogFragment.class.getSimpleName();
    /**
     * Values used to render string button targets. Button labels are rendered with a separate
     * empty RenderValues instead.
     */
    protected RenderValues mMappings = new RenderValues();

    protected String mTitle;
    protected String mMessage;
    protected String mSingleButtonText;
    protected List<Map<String,Object>> mButtons;

    protected boolean mBeforeStart;
    /**
     * When set, button functions run against this fragment instead of the dialog.
     */
    private Fragment parentNavFragment;

    /**
     * Handles clicks on the dialog buttons and executes the target of the
     * clicked button.
     */
    final class ButtonClickListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
            Map<String, Object> buttonMap = null;

            switch (which) {

                // Each button slot reads the same list index that onCreateDialog used to build it:
                // positive is index 1 and neutral is index 2.
                case DialogInterface.BUTTON_POSITIVE:
                    onNeutralButtonClick(dialog);
                    buttonMap = mButtons.get(1);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    onNegativeButtonClick(dialog);
                    buttonMap = mButtons.get(0);

                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    onPositiveButtonClick(dialog);
                    buttonMap = mButtons.get(2);
                    break;
            }

            // An unknown `which` leaves buttonMap null, so nothing runs but the dialog is still
            // dismissed.
            if (buttonMap != null) {

                try {
                    final Object targetField = buttonMap.get("target");

                    PrireRoFunction function;

                    // A map target is turned into a URI directly. Any other target is rendered as
                    // a template string, with a null target becoming "".
                    if (targetField instanceof Map) {

                        function = PrireRoUri.fromMap((Map)targetField).toFunction();

                    } else {

                        final String targetString = TemplateRenderer.render(
                                targetField == null ? "" : targetField.toString(),
                                mMappings
                        );

                        function = PrireRoUri.parse(targetString, mBeforeStart).toFunction();
                    }

                    function.execute(parentNavFragment != null ? parentNavFragment : AlertDialogFragment.this);

                    // A before-start function that shows no UI is announced through a local
                    // "before_start_executed" broadcast, because nothing visible follows it.
                    if(function.isBeforeStartFunctionWithoutUi()){
                        Intent intent = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }

                }
                catch (Exception e) {
                    AppLogger.logError(TAG, "Unable to execute button template!", e);
                }
            }

            dialog.dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final ButtonClickListener listener = new ButtonClickListener();
        final RenderValues values = new RenderValues();
        final DialogBuilder builder = new DialogBuilder(getActivity());


        if (!TextUtils.isEmpty(mTitle)) {

            builder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage))
            builder.setMessage(mMessage);

        // A button list takes precedence over mSingleButtonText. An exception partway through
        // keeps the buttons already added.
        if (mButtons != null) {

            try {

                if (mButtons.size() > 0) {

                    final Object title = mButtons.get(0).get("title");

                    builder.setNegativeButton(TemplateRenderer.render(title == null ? "" : title.toString(), values), listener);
                }

                if (mButtons.size() > 1) {

                    final Object title = mButtons.get(1).get("title");

                    builder.setPositiveButton(TemplateRenderer.render(title == null ? "" : title.toString(), values), listener);
                }

                if (mButtons.size() > 2) {

                    final Object title = mButtons.get(2).get("title");

                    builder.setNeutralButton(TemplateRenderer.render(title == null ? "" : title.toString(), values), listener);
                }

            }
            catch (Exception e) {
                AppLogger.logError(TAG, "Unable to add buttons to dialog", e);
            }
        } else if (mSingleButtonText != null) {

            // The single button only dismisses the dialog and calls none of the click hooks.
            builder.setPositiveButton(mSingleButtonText, (dialog, which) -> dialog.dismiss());
        } else {

            builder.setNegativeButton(TrHelper.getInstance()
                    .translate("general.dismiss"), (dialog, which) -> dialog.dismiss()
            );
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, clearing the dismiss message stops the view teardown from
        // sending the dialog's dismiss message.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    /**
     * Handles negative button event.
     *
     * @param dialog The dialog.
     */
    protected void onNegativeButtonClick(DialogInterface dialog) {
        // nothing, to be overridden
    }

    /**
     * Handles positive button event.
     *
     * @param dialog The dialog.
     */
    protected void onNeutralButtonClick(DialogInterface dialog) {
        // nothing, to be overridden
    }

    /**
     * Handles neutral button event.
     *
     * @param dialog The dialog.
     */
    protected void onPositiveButtonClick(DialogInterface dialog) {
        // nothing, to be overridden
    }

    /**
     * Must be set before onCreateDialog runs. ButtonClickListener later reads the same list by
     * index.
     */
    public void setButtons(List<Map<String, Object>> buttons) {
        this.mButtons = buttons;
    }

    public void setBeforeStart(boolean beforeStart) {

        this.mBeforeStart = beforeStart;

        // Passing false after true does not make the dialog cancelable again.
        if (mBeforeStart) {
            setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setSingleButton(String singleButtonText) {
        this.mSingleButtonText = singleButtonText;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return parentNavFragment;
    }


}
