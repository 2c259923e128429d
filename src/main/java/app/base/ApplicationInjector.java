/*
 * Injects an NpoApplication; HiltApplicationBase casts its component to this type.
 */
package app.base;

import nl.obleria.npo.NpoApplication;

public interface ApplicationInjector {
    void injectApplication(NpoApplication NpoApplication);
}
