/*
 * A read-only view of the beacon ranging settings, built by CzarTrackingFeature from its stored
 * beacon columns.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

public interface CzarBeacons extends CzarFeatureBase {

    boolean useAsGeolocationSubstitute();
    int getRangingDuration();
    int getRangingInterval();
    String getUUID();
}
