/*
 * A read-only view of the location tracking settings, backed by CzarTrackingFeature's stored
 * location columns.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

public interface CzarLocation extends CzarFeatureBase {

    int getAccuracy();
    int getFixTimeout();
    int getUpdateInterval();
}
