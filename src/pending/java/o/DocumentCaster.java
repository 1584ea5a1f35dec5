package o;

import com.pspdfkit.internal.ld;

public final class DocumentCaster implements Mapper {
    @Override
    public final Object apply(Object obj) {
        return (ld) obj;
    }
}
