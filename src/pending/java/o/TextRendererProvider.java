/*
 * Factory that builds a new TextRenderer on each get call from a context, a string and an int
 * taken from three instance sources at that moment.
 */
package o;

import android.content.Context;

public final class TextRendererProvider implements Injection.ValueFactory<TextRenderer> {
    private final InstanceSource<Context> contextProvider;

    private final InstanceSource<String> stringProvider;

    private final InstanceSource<Integer> intProvider;

    public TextRendererProvider(InstanceSource<Context> provider, InstanceSource<String> provider2,
                                InstanceSource<Integer> provider3) {
        contextProvider = provider;
        stringProvider = provider2;
        intProvider = provider3;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        String string = stringProvider.get();
        // Unboxed on the spot, so a null from this source throws NullPointerException.
        int intValue = intProvider.get().intValue();
        return new TextRenderer(context, string, intValue);
    }
}
