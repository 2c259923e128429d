/*
 * Provides one Compose State object for the colour scheme.
 */
package app.state2;

import androidx.compose.runtime.State;

public interface ColorSchemeSource {

    State getState();
}
