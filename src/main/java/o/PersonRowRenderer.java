/*
 * Renders person rows, using a view holder with an extra position text view. Text binding hides an
 * empty position or subtitle. The theme styles the position as body text, and the avatar loads
 * over a placeholder background. Row info comes from PersonRowBuilder through createCalculator.
 * The bind and load overrides cast to the person types, so using them with other row kinds fails
 * with ClassCastException.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;

public final class PersonRowRenderer extends BaseRowRenderer
{
    @Override
    public final void loadImage(final String imageUrl, final ImageView imageView, final BaseRowInfo baseRowInfo, final String fallback) {
        final PersonRowInfo personRowInfo = (PersonRowInfo) baseRowInfo;
        // Example: imageUrl "" with fallback null clears the bitmap and returns before the
        // visibility changes.
        if (imageView != null && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(fallback)) {
            imageView.setImageBitmap(null);
            return;
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // Any non-null tag under this id keeps the view blank, even when a url is given.
            if (imageView.getTag(com.reckitt.eventapp.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }
            if (imageView != null && personRowInfo != null) {
                // The background sits behind the image, so it shows alone while no bitmap is set.
                imageView.setBackground(BackgroundFactory.instance.create(AvatarHelper.drawableFor(personRowInfo.placeHolder)));
            }
            // The generic "no photo" image is not loaded
            if (imageUrl != null && !imageUrl.contains("icon.nophoto/file.png")) {
                // Load failures go to ImageLoadListener, which only passes them on to the base
                // listener.
                common.ImageLoader.load(imageUrl, imageView, null, true, new ImageLoadListener(), null, 32);
            }
        }
    }

    @Override
    public final void bindViewHolder(final BaseRowRenderer.RowViewHolder holder, final BaseRowInfo baseRowInfo) {
        // Base binding runs first; when no directives are set, NullNode is passed instead of null.
        final PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        super.bindViewHolder(personViewHolder, (PersonRowInfo) baseRowInfo);
        final JsonNode directives = this.getDirectives();
        if (personViewHolder.position != null) {
            Themer.applyText("body", personViewHolder.position, directives != null ? directives : NullNode.getInstance(), null);
        }
    }

    @Override
    public final void bindText(final BaseRowRenderer.RowViewHolder holder, final BaseRowInfo baseRowInfo) {
        final PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        final PersonRowInfo personRowInfo = (PersonRowInfo) baseRowInfo;
        // Text binding runs first in the base class, and its visibility settings for these views
        // are then replaced below.
        super.bindText(personViewHolder, personRowInfo);
        final String position = personRowInfo.position;
        if (personViewHolder.position != null) {
            // TextUtils.isEmpty treats null and "" alike, so a missing position also hides the
            // view.
            if (!TextUtils.isEmpty(position)) {
                personViewHolder.position.setText(position);
                personViewHolder.position.setVisibility(View.VISIBLE);
            }
            else {
                // GONE, so an empty position takes no space. The subtitle below follows
                // the same rule.
                personViewHolder.position.setVisibility(View.GONE);
            }
        }
        // This runs after the base binding, so the subtitle's visibility always follows its text
        // here.
        final String subtitle = personRowInfo.subtitle;
        if (personViewHolder.subtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                personViewHolder.subtitle.setText(subtitle);
                personViewHolder.subtitle.setVisibility(View.VISIBLE);
            }
            else {
                personViewHolder.subtitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final BaseRowRenderer.RowViewHolder createViewHolder(final View view) {
        // An id missing from the row layout leaves its field null; the bind methods check position
        // and subtitle for null.
        final PersonViewHolder personViewHolder = new PersonViewHolder(view);
        personViewHolder.title = (TextView) view.findViewById(com.reckitt.eventapp.R.id.title);
        personViewHolder.subtitle = (TextView) view.findViewById(com.reckitt.eventapp.R.id.subtitle);
        personViewHolder.image = (CircleImageView) view.findViewById(com.reckitt.eventapp.R.id.image);
        personViewHolder.badge = (TextView) view.findViewById(com.reckitt.eventapp.R.id.badge);
        personViewHolder.position = (TextView) view.findViewById(com.reckitt.eventapp.R.id.position);
        return personViewHolder;
    }

    /**
     * Adds the position view to the base row holder. createViewHolder sets it, and it can be null.
     */
    public static final class PersonViewHolder extends BaseRowRenderer.RowViewHolder
    {
        TextView position;

        public PersonViewHolder(final View view) {
            super(view);
        }
    }

    /** Person rows are worked out with their position (PersonRowBuilder). */
    @Override
    protected final BaseRowInflater createCalculator() {
        return new PersonRowBuilder();
    }
}
