/*
 * Singleton State source that forwards getState to a static delegate, an AdItemSerializer created
 * when the class loads.
 */
package app.state2;

import androidx.compose.runtime.State;

public final class ColorSchemeProvider implements ColorSchemeSource {
    public static final ColorSchemeProvider INSTANCE = new ColorSchemeProvider();
    private static ColorSchemeSource delegate = new AdItemSerializer();

    private ColorSchemeProvider() {
    }

    @Override
    public State getState() {
        return delegate.getState();
    }
}
