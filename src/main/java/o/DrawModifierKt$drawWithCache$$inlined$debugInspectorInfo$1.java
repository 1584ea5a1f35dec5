package o;

/**
 * The receiver of a constraint block of the side menu's new profile row, under the compiled name the
 * row's actions give it (constraintlayout-compose's constrain scope; that library is not served): the
 * anchor of the element it constrains, and the setter that gives an anchor a value.
 */
public class DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1 {
    public final LayoutAnchors.Anchor MediaBrowserCompat$ItemReceiver;

    public DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1(Object id) {
        MediaBrowserCompat$ItemReceiver = new LayoutAnchors.Anchor(id, LayoutAnchors.Side.START);
    }

    public interface RemoteActionCompatParcelizer {
        void IconCompatParcelizer(LayoutAnchors.Anchor anchor, Object value);
    }
}
