/*
 * Exposes a Bundle of arguments together with a destination id.
 */
package app.navigation;

import android.os.Bundle;

public interface ArgumentsProvider {
    Bundle getArguments();

    int getDestinationId();
}
