/*
 * Draws one tag as centred 14 sp text on its own copy of the chip shape drawable, with an 8 dp gap
 * on its right inside a horizontal LinearLayout. The colour setters recolour that drawable's fill
 * and its 2 dp stroke.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.reckitt.eventapp.R;
import com.prirero.android.helpers.ThemeHelper;

import androidx.appcompat.widget.AppCompatTextView;
import common.Dimensions;

public class TagView extends AppCompatTextView {

    public static final int TAG_LEFT_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int TAG_TOP_MARGIN_DP = 0;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_SIZE_SP = 14;
    private static final int SHAPE_STROKE_DP = 2;

    private ThemeHelper themeHelper;

    public TagView(Context context) {
        super(context);
        themeHelper = ThemeHelper.getInstance();
        init();
    }

    private void init() {
        LinearLayout.LayoutParams textViewParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParameters.setMargins((int) Dimensions.dpToPx(TAG_LEFT_MARGIN_DP),
                (int) Dimensions.dpToPx(TAG_TOP_MARGIN_DP),
                (int) Dimensions.dpToPx(TAG_RIGHT_MARGIN_DP),
                (int) Dimensions.dpToPx(TAG_BOTTOM_MARGIN_DP));
        this.setLayoutParams(textViewParameters);
        this.setGravity(Gravity.CENTER);
        // mutate() gives this view its own drawable state, so recolouring one tag does not change
        // other tags loaded from the same resource.
        this.setBackground(getContext().getDrawable(R.drawable.shape_chip).mutate());
        this.setTextColor(Color.WHITE);
        this.setTextSize(TEXT_SIZE_SP);
    }

    public void setTagBackgroundColor(int color) {
        // The cast requires shape_chip to inflate to a GradientDrawable; any other drawable makes
        // this throw ClassCastException.
        GradientDrawable drawable = (GradientDrawable) this.getBackground();
        drawable.setColor(color);
    }

    public void setTagStrokeColor(int color) {
        GradientDrawable drawable = (GradientDrawable) this.getBackground();
        drawable.setStroke((int) Dimensions.dpToPx(SHAPE_STROKE_DP), color);
    }

    public void setTagTextColor(int color) {
        this.setTextColor(color);
    }

}
