package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

public final class SessionRowViewBinder extends SessionRowRenderer {

    public static final class ViewHolder extends SessionRowRenderer.RowViewHolder {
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
    public final void applyTheme(RowViews.Builder read, BaseRowInfo baseRowInfo) {
        ViewHolder viewHolder = (ViewHolder) read;
        SessionRowInfo sessionRowInfo = (SessionRowInfo) baseRowInfo;
        super.applyTheme(viewHolder, sessionRowInfo);
        JsonNode themeNode = getThemeNode();
        if (viewHolder.tag != null) {
            Themer.themeText("tag", viewHolder.tag, themeNode, null);
        }
        if (viewHolder.start != null) {
            Themer.themeText("datetime", viewHolder.start, themeNode, null);
        }
        View view = viewHolder.trackIndicator;
        if (view != null) {
            Themer.themeView("track_tag", view, themeNode, null);
        }
        ImageView imageView = viewHolder.checkIcon;
        if (imageView != null) {
            Themer.themeCheckIcon(imageView, themeNode);
        }
        if (viewHolder.expander != null) {
            Themer.themeImage("title", viewHolder.expander, themeNode);
        }
        View view2 = viewHolder.separator;
        if (view2 != null) {
            Themer.themeSeparator(view2, getRowTheme());
        }
    }

    @Override // o.SessionRowRenderer
    public final void bind(RowViews.Builder builder, BaseRowInfo baseRowInfo) {
        ViewHolder viewHolder = (ViewHolder) builder;
        SessionRowInfo sessionRowInfo = (SessionRowInfo) baseRowInfo;
        super.bind(viewHolder, sessionRowInfo);
        String tagText = sessionRowInfo.tag;
        String trackColor = sessionRowInfo.trackColor;
        String tagColor = sessionRowInfo.tagColor;
        String tagTextColor = sessionRowInfo.tagTextColor;
        String trackIndicatorColor = sessionRowInfo.trackIndicatorColor;
        JsonNode themeNode = getThemeNode();
        if (viewHolder.tag != null) {
            if (TextUtils.isEmpty(tagText)) {
                viewHolder.tag.setVisibility(4);
            } else {
                viewHolder.tag.setText(tagText);
                viewHolder.tag.setVisibility(0);
                Themer.themeTag("tag", viewHolder.tag, themeNode, trackColor, tagTextColor, tagColor);
            }
        }
        String startTime = sessionRowInfo.startTime;
        if (viewHolder.start != null) {
            if (TextUtils.isEmpty(startTime)) {
                viewHolder.start.setVisibility(4);
            } else {
                viewHolder.start.setText(startTime);
                viewHolder.start.setVisibility(0);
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
            viewHolder.checkIcon.setVisibility(8);
            try {
                if (Boolean.parseBoolean(sessionRowInfo.registered)) {
                    viewHolder.checkIcon.setVisibility(0);
                }
            } catch (Exception e) {
                AppLogger.write(SessionRowRenderer.TAG, "Unable to parse boolean from registered string");
            }
        }
    }

    @Override // o.SessionRowRenderer
    public final RowViews.Builder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.title = (TextView) view.findViewById(com.reckitt.eventapp.R.id.title);
        viewHolder.subtitle = (TextView) view.findViewById(com.reckitt.eventapp.R.id.subtitle);
        viewHolder.image = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.image);
        viewHolder.badge = (TextView) view.findViewById(com.reckitt.eventapp.R.id.badge);
        viewHolder.tag = (TextView) view.findViewById(com.reckitt.eventapp.R.id.tag);
        viewHolder.start = (TextView) view.findViewById(com.reckitt.eventapp.R.id.start);
        viewHolder.trackIndicator = view.findViewById(com.reckitt.eventapp.R.id.track_indicator);
        viewHolder.checkIcon = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.image_orange_check);
        viewHolder.expander = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.expander);
        viewHolder.separator = view.findViewById(com.reckitt.eventapp.R.id.separator);
        return viewHolder;
    }
}
