package nl.obleria.npo.radio1.data.sqlite.models.action;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored row holds the settings for beacons, location and step counting. The getters below
 * group these into per-feature views.
 */
@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class CzarTrackingFeature {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    protected String apiUrl;

    /**
     * Flag indicating whether Beacons tracking is enabled or not.
     */
    @DatabaseField
    protected boolean beaconsEnabled;

    /**
     * Flag indicating whether Beacons will also be used as geolocation substitute. I.e. if a Beacon
     * is in proximity, the user is considered to be at the address of the area covered by that
     * Beacon.
     */
    @DatabaseField
    protected boolean beaconsAsGeolocationSubstitute;

    /**
     * Flag indicating whether the user is required to also enable Beacon tracking or not.
     */
    @DatabaseField
    protected boolean beaconsRequired;

    /**
     * The time that a device will scan for Beacons.
     */
    @DatabaseField
    protected int beaconsRangingDuration;

    /**
     * The time between two ranging-periods.
     */
    @DatabaseField
    protected int beaconsRangingInterval;

    /**
     * UUID to filter other Beacons in the BLE-spectrum.
     */
    @DatabaseField
    protected String beaconsUUID;

    /**
     * Flag indicating whether location tracking is enabled or not.
     */
    @DatabaseField
    protected boolean locatingEnabled;

    /**
     * Flag indicating whether the user is required to also enable location tracking or not.
     */
    @DatabaseField
    protected boolean locatingRequired;

    /**
     * The accuracy of the location tracking.
     */
    @DatabaseField
    protected int locationAccuracy;

    /**
     * The time that a device will try to acquire a location fix before failing.
     */
    @DatabaseField
    protected int locationFixTimeout;

    /**
     * The interval in which a device will acquire a new location
     */
    @DatabaseField
    protected int locationUpdateInterval;

    /**
     * The rate at which a device will upload tracking data to the backend.
     */
    @DatabaseField
    protected int uploadInterval;

    /**
     * Flag indicating whether step counting is enabled or not.
     */
    @DatabaseField
    protected boolean stepCountingEnabled;

    /**
     * Flag indicating whether the user is required to allow step counting or not.
     */
    @DatabaseField
    protected boolean stepCountingRequired;

    /**
     * The view reads this object's fields on every call, so later changes to the fields show
     * through it. It does not expose beaconsEnabled.
     */
    public CzarBeacons getCzarTrackingBeacons(){
        return new CzarBeacons() {
            @Override
            public boolean useAsGeolocationSubstitute() {
                return beaconsAsGeolocationSubstitute;
            }

            @Override
            public int getRangingDuration() {
                return beaconsRangingDuration;
            }

            @Override
            public int getRangingInterval() {
                return beaconsRangingInterval;
            }

            @Override
            public boolean isRequired() {
                return beaconsRequired;
            }

            @Override
            public String getUUID() {
                return beaconsUUID;
            }
        };
    }

    /**
     * Like the beacon view, this reads the fields live and does not expose locatingEnabled.
     */
    public CzarLocation getCzarTrackingLocation(){
        return new CzarLocation() {
            @Override
            public boolean isRequired() {
                return locatingRequired;
            }

            @Override
            public int getAccuracy() {
                return locationAccuracy;
            }

            @Override
            public int getFixTimeout() {
                return locationFixTimeout;
            }

            @Override
            public int getUpdateInterval() {
                return locationUpdateInterval;
            }
        };
    }

    /**
     * Only the required flag is exposed; stepCountingEnabled is not part of the view.
     */
    public CzarStepCounting getCzarTrackingStepCounting(){
        return () -> stepCountingRequired;
    }

    public String getApiUrl(){
        return apiUrl;
    }

    public int getUploadInterval(){
        return uploadInterval;
    }
}
