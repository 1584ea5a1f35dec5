/*
 * Builds a picker whose choices are line-end types, each shown with a preview drawable, and
 * reports the chosen type to a listener. The constructor turns the given types into item entries
 * paired with drawables before handing them to the superclass. When a pick comes back,
 * onItemPicked casts it to a line-end type and passes it on together with the picker itself.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class LineEndTypePicker
    extends a {

  //region State

  private LineEndTypePickedListener listener;

  //endregion

  //region Create

  public LineEndTypePicker(
      Context context,
      String title,
      List<LineEndType> items,
      LineEndType selectedItem,
      boolean isStartPicker, // If this is false, then we will display picker for end line types.
      final LineEndTypePickedListener listener
  ) {
    super(context, title, createItems(context, items, isStartPicker), selectedItem);
    this.listener = listener;
  }

  private static List<a.b<LineEndType>> createItems(Context context,
      List<LineEndType> values, boolean isStartPicker) {
    List<a.b<LineEndType>> result = new ArrayList<>();
    // The preview drawables are drawn with the theme's stroke color.
    pk viewMetrics = pk.a(context);
    int strokeColor = viewMetrics.a();

    // Two density-independent pixels, converted to pixels and truncated to an int, so a density of
    // 2.625 gives 5.25 and a width of 5.
    int strokeWidth =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
            context.getResources()
                .getDisplayMetrics());


    for (LineEndType type : values) {
      // For a start picker the candidate type goes on the start and NONE on the end, and the
      // reverse for an end picker, so each preview shows only the end being chosen.
      LineEndType startLineEnd = isStartPicker ? type : LineEndType.NONE;
      LineEndType endLineEnd = isStartPicker ? LineEndType.NONE : type;
      ne lineEndTypeDrawable =
          new ne(
              context,
              strokeColor,
              strokeWidth,
              PreviewLineStyle.DEFAULT,
              startLineEnd,
              endLineEnd);
      // Each entry pairs the preview with the type itself, so the original value is what a pick
      // hands back.
      result.add(new a.b<LineEndType>(lineEndTypeDrawable, type));
    }
    return result;
  }

  //endregion

  //region a

  @Override
  public void onItemPicked(Object item) {
    LineEndType type = (LineEndType) item;
    // Reading the field into a local keeps the null check and the call on the same reference, and
    // a null listener turns a pick into a no-op.
    LineEndTypePickedListener listener = this.listener;
    if (listener != null) {
      listener.onLineEndTypePicked(this, type);
    }
  }

  //endregion

  //region Picker result listener

  public interface LineEndTypePickedListener {

    void onLineEndTypePicked(LineEndTypePicker picker, LineEndType item);
  }

  //endregion
}
