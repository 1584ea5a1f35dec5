/*
 * Tints the text view's compound drawables with the tintColor attribute, once, during
 * construction.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.reckitt.eventapp.R;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <p>A text view that applies the tint color attribute to its compound drawables.</p>
 */
public class TintedTextView extends AppCompatTextView
{
    public TintedTextView( final Context context )
    {
        super( context );
        // With null attributes, only the default style can give a tintColor.
        init( context, null, 0 );
    }

    public TintedTextView( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );
        init( context, attrs, 0 );
    }

    public TintedTextView( final Context context,
                           final AttributeSet attrs,
                           final int defStyle )
    {
        super( context, attrs, defStyle );
        init( context, attrs, defStyle );
    }

    private void init( final Context context,
                       final AttributeSet attributeSet,
                       final int defaultStyle )
    {
        final TypedArray attrs = context.obtainStyledAttributes(
                attributeSet, R.styleable.TintedTextView, defaultStyle, 0 );
        if( attrs.hasValue( R.styleable.TintedTextView_tintColor ) )
        {
            // The color is read from index 0, which this code uses for TintedTextView_tintColor.
            final int tintColor =
                    attrs.getColor( 0, 0 );
            // Only the drawables present at construction are tinted. Null entries are empty
            // drawable slots.
            for( final Drawable drawable : getCompoundDrawablesRelative() )
            {
                if( drawable != null )
                {
                    // mutate() gives this drawable its own state, so the tint does not reach other
                    // views that use the same drawable resource.
                    DrawableCompat.setTint( DrawableCompat.wrap( drawable.mutate() ), tintColor );
                }
            }
        }
        // The TypedArray is recycled on both paths, tinted or not.
        attrs.recycle();
    }
}
