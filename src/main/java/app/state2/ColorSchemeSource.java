package app.state2;

import g0.i1_2;

/**
 * Single state accessor; ColorSchemeProvider forwards it to its delegate.
 */
public interface ColorSchemeSource {

    i1_2 getState();
}
