package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

/**
 * The function of a URI that names no function the app knows, or that failed to parse
 * (PrireRoFunctionType.UnknownFunction, o.PrireRoUri's fallback): does nothing.
 */
public class EmptyFunction extends PrireRoFunction {
    @Override
    public void execute(final Fragment fragment) {
    }
}
