package o;

/**
 * The receiver of a constraint block of the side menu's new profile row, under the compiled name the
 * row's actions give it (constraintlayout-compose's constrain scope; that library is not served): the
 * anchor of the element it constrains, and the setter that gives an anchor a value.
 */
public class DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1 {
    public final LayoutAnchors.Anchor MediaBrowserCompat$ItemReceiver;

    /** The values the element's anchors were given, in order. */
    public final java.util.Map<LayoutAnchors.Anchor, Object> values = new java.util.LinkedHashMap<>();

    /** Gives an anchor of the element its value. */
    public final RemoteActionCompatParcelizer setter = values::put;

    public DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1(Object id) {
        MediaBrowserCompat$ItemReceiver = new LayoutAnchors.Anchor(id, LayoutAnchors.Side.START);
    }

    public interface RemoteActionCompatParcelizer {
        void IconCompatParcelizer(LayoutAnchors.Anchor anchor, Object value);
    }
}
