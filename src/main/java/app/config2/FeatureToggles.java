/*
 * Feature state lookup that also reports overrides and a version code.
 */
package app.config2;

import nl.obleria.npo.domain.model.Feature;

public interface FeatureToggles {

    boolean isEnabled(Feature feature);

    int getVersionCode();

    boolean isOverridden(Feature feature);
}
