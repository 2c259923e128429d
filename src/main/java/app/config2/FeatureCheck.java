/*
 * Answers whether a single Feature is switched on.
 */
package app.config2;

import nl.obleria.npo.domain.model.Feature;

public interface FeatureCheck {

    boolean isEnabled(Feature feature);
}
