/*
 * Binds session list rows. createViewHolder looks up the row's views by id, and setupRow fills the
 * tag, start time, track indicator colour and registered check mark from a SessionRowInfo.
 * applyStyle then applies the row theme's JSON to those same views. Both setupRow and applyStyle
 * call the base renderer first, and they skip any view the layout does not contain.
 */
package o;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

public final class SessionRowViewBinder extends SessionRowRenderer<SessionRowViewBinder.ViewHolder, SessionRowInfo> {

    private static final String TAG = "SessionRowViewBinder";

    /**
     * createViewHolder fills these fields with findViewById, which returns null when the layout
     * has no view with that id. Every later use therefore checks each field for null before
     * touching it.
     */
    public static final class ViewHolder extends SessionRowRenderer.ViewHolder {
        ImageView checkIcon;
        ImageView expander;
        TextView start;

        public ViewHolder(View view) {
            super(view);
        }

        TextView tag;
        View separator;
        View trackIndicator;
    }

    @Override
    public final void applyStyle(ViewHolder viewHolder, SessionRowInfo sessionRowInfo) {
        // The base renderer styles the title, subtitle and badge before this method styles the
        // extra views.
        super.applyStyle(viewHolder, sessionRowInfo);
        JsonNode themeNode = getRowTheme();
        // Without a row theme, the extra views keep their layout styling.
        if (themeNode == null) {
            return;
        }
        if (viewHolder.tag != null) {
            Themer.applyText("tag", viewHolder.tag, themeNode, null);
        }
        if (viewHolder.start != null) {
            Themer.applyText("datetime", viewHolder.start, themeNode, null);
        }
        View view = viewHolder.trackIndicator;
        if (view != null) {
            Themer.applyView("track_tag", view, themeNode, null);
        }
        ImageView imageView = viewHolder.checkIcon;
        if (imageView != null) {
            Themer.applyCheckmark(imageView, themeNode);
        }
        if (viewHolder.expander != null) {
            Themer.applyImageView("title", viewHolder.expander, themeNode);
        }
        View view2 = viewHolder.separator;
        if (view2 != null) {
            Themer.applyView("separator", view2, themeNode, null);
        }
    }

    @Override // o.SessionRowRenderer
    public final void setupRow(ViewHolder viewHolder, SessionRowInfo sessionRowInfo) {
        super.setupRow(viewHolder, sessionRowInfo);
        String tagText = sessionRowInfo.tag;
        String trackColor = sessionRowInfo.tagColor;
        String tagBorderColor = sessionRowInfo.tagBorderColor;
        String tagTextColor = sessionRowInfo.tagTitleColor;
        String trackIndicatorColor = sessionRowInfo.trackIndicatorColor;
        JsonNode themeNode = getRowTheme();
        if (viewHolder.tag != null) {
            // INVISIBLE rather than GONE keeps the tag's space, so the other views in the row do
            // not shift when a session has no tag.
            if (TextUtils.isEmpty(tagText)) {
                viewHolder.tag.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tag.setText(tagText);
                viewHolder.tag.setVisibility(View.VISIBLE);
                // The tag's text is set in every case, but its coloured background, border and
                // text colour are applied only when a row theme exists.
                if (themeNode != null) {
                    Themer.applyTextBackground("tag", viewHolder.tag, themeNode, trackColor, tagBorderColor, tagTextColor);
                }
            }
        }
        String startTime = sessionRowInfo.start;
        if (viewHolder.start != null) {
            // An empty or null start time hides the view but keeps its space, the same way an
            // empty tag is handled.
            if (TextUtils.isEmpty(startTime)) {
                viewHolder.start.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.start.setText(startTime);
                viewHolder.start.setVisibility(View.VISIBLE);
            }
        }
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        View view = viewHolder.trackIndicator;
        if (view != null) {
            // The indicator colour wins; the track colour is the fallback.
            if (!TextUtils.isEmpty(trackIndicatorColor)) {
                View view2 = viewHolder.trackIndicator;
                int color = themeHelper.parseColor(trackIndicatorColor, 0);
                if (view2 != null) {
                    view2.setBackgroundColor(color);
                }
            } else if (!TextUtils.isEmpty(trackColor)) {
                View view3 = viewHolder.trackIndicator;
                int color2 = themeHelper.parseColor(trackColor, 0);
                if (view3 != null) {
                    view3.setBackgroundColor(color2);
                }
            }
        }
        if (viewHolder.checkIcon != null) {
            // The icon is hidden first, so a reused row shows it only when this session's
            // registered value parses as true. Boolean.parseBoolean gives true only for "true" in
            // any letter case, and a null or any other text leaves the icon hidden.
            viewHolder.checkIcon.setVisibility(View.GONE);
            try {
                if (Boolean.parseBoolean(sessionRowInfo.registered)) {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.w(TAG, "Unable to parse boolean from registered string");
            }
        }
    }

    @Override // o.SessionRowRenderer
    public final ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder(view);
        // The title, subtitle and badge belong to the base holder and are set through its setters,
        // while the extra views go straight into this holder's fields.
        viewHolder.setTitleText((TextView) view.findViewById(com.reckitt.eventapp.R.id.title));
        viewHolder.setSubtitleText((TextView) view.findViewById(com.reckitt.eventapp.R.id.subtitle));
        viewHolder.setBadgeText((TextView) view.findViewById(com.reckitt.eventapp.R.id.badge));
        viewHolder.tag = (TextView) view.findViewById(com.reckitt.eventapp.R.id.tag);
        viewHolder.start = (TextView) view.findViewById(com.reckitt.eventapp.R.id.start);
        viewHolder.trackIndicator = view.findViewById(com.reckitt.eventapp.R.id.track_indicator);
        viewHolder.checkIcon = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.image_orange_check);
        viewHolder.expander = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.expander);
        viewHolder.separator = view.findViewById(com.reckitt.eventapp.R.id.separator);
        return viewHolder;
    }
}
