/*
 * Plain holder for app settings that Jackson reads from JSON: the environment, several service
 * URLs and an ACRA switch. JSON keys that map to no field are ignored, and isAcraEnabled stays
 * false when its key is absent.
 */
package nl.obleria.npo.radio1.data.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Configuration implements nl.obrorex.codex.configuration.Configuration {

    public boolean isAcraEnabled() {
        return mIsAcraEnabled;
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }

    @Override
    public String getEnvironmentName() {
        // Throws NullPointerException if the JSON had no environment key, because mEnvironment is
        // then null.
        return mEnvironment.toString();
    }

    @JsonProperty("environment")
    private Environment mEnvironment;

    @JsonProperty("configurationUrl")
    private String mConfigurationUrl;

    @JsonProperty("demoUrl")
    private String mDemoUrl;

    @JsonProperty("cordovaApiUrl")
    private String mCordovaApiUrl;

    @JsonProperty("restApiUrl")
    private String mRestApiUrl;

    @JsonProperty("isAcraEnabled")
    private boolean mIsAcraEnabled = false;

    public String getConfigurationUrl() {
        return mConfigurationUrl;
    }

    public String getDemoUrl() {
        return mDemoUrl;
    }

    public String getCordovaApiUrl() {
        return mCordovaApiUrl;
    }

    public String getRestApiUrl() {
        return mRestApiUrl;
    }

    /**
     * Jackson maps the JSON environment string to these constants by name, so "TEST" gives TEST.
     */
    public enum Environment {
        PRODUCTION, TEST
    }
}
