/*
 * UI controller contract that supplies the list of stamp items shown in a stamp picker, along with
 * its own listener type.
 */
package o;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

public interface StampPickerController extends UiController {
   public interface Listener extends UiController.Listener<StampPickerController.Listener> {
   }
   List<StampPickerItem> getStampsForPicker();
}
