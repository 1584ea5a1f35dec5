/*
 * Text view that treats android:text as a resource id and sets the text that ye.a returns for that
 * id.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class ResourceTextView extends StyledTextView
{

    public ResourceTextView( Context context )
    {
        super( context );
    }

    public ResourceTextView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        // The one-argument constructor has no attributes, so no resource lookup is done there.
        applyTextAttribute( context, attrs, 0 );
    }

    public ResourceTextView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        applyTextAttribute( context, attrs, defStyleAttr );
    }

    private void applyTextAttribute( Context context, AttributeSet attrs, int defStyleAttr )
    {
        // Skipped in editor previews (isInEditMode) and when there are no attributes.
        if ( attrs != null && !isInEditMode() )
        {
            TypedArray a = context.getTheme().obtainStyledAttributes( attrs,
                    new int[]{
                            android.R.attr.text
                    }, defStyleAttr, 0 );
            // The default of -1 means no resource, so the text set by the superclass stays.
            int resourceId = a.getResourceId( 0, -1 );

            if ( resourceId >= 0 )
            {
                final CharSequence s = ye.a( context, resourceId, this );
                setText( s );
            }
            a.recycle();
        }
    }

}
