package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the agenda's calendar (fragment_agenda_nav's flCalendar): holds the day picker
 * (DayPickerView) that AgendaNavFragment puts in it once the calendar is loaded. Declared nowhere
 * in the first commit; its layout and binding name it.
 */
public class CalendarLayout extends FrameLayout {
    public CalendarLayout(Context context) {
        super(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
