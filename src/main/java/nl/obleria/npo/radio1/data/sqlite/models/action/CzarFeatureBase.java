/*
 * The shared contract for tracking feature views, telling whether the user must enable that
 * feature.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

public interface CzarFeatureBase {
    boolean isRequired();
}
