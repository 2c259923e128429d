/*
 * Reports the current environment type and the version string.
 */
package app.config2;

import nl.obleria.npo.domain.model.EnvironmentType;

public interface EnvironmentInfo {

    EnvironmentType getEnvironmentType();

    String getVersion();
}
