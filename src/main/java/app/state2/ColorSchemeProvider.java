package app.state2;

import g0.i1_2;

public final class ColorSchemeProvider implements ColorSchemeSource {
    public static final ColorSchemeProvider INSTANCE = new ColorSchemeProvider();
    /**
     * Every getState call forwards to this static delegate, an AdItemSerializer instance.
     */
    private static ColorSchemeSource delegate = new AdItemSerializer();

    private ColorSchemeProvider() {
    }

    @Override
    public i1_2 getState() {
        return delegate.getState();
    }
}
