/*
 * Subclass that keeps a static reference to the running application and fills the injected fields
 * of Application before its onCreate runs.
 */
package nl.obleria.npo.radio1;

import nl.obrorex.mediaplayer.mediaplayers.cast.CastDiscoveryService_;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService_;
import nl.obleria.npo.radio1.data.configuration.Preferences_;
import nl.obleria.npo.radio1.services.analytics.AppsFlyerService_;
import nl.obleria.npo.radio1.services.data.ChannelService_;

public final class Application_ extends Application {
	private static Application INSTANCE_;

	public static Application getInstance() {
		return INSTANCE_;
	}

	// For testing only
	public static void setForTesting(Application app) {
		INSTANCE_ = app;
	}

	@Override
	public void onCreate() {
		// The instance is stored first, so getInstance already works while init_ and
		// Application.onCreate run.
		INSTANCE_ = this;
		init_();
		super.onCreate();
	}

	/**
	 * Creates every field marked for injection in Application, which its onCreate depends on.
	 */
	private void init_() {
		mPreferences = new Preferences_(this);
		mCastDiscoveryService = CastDiscoveryService_.getInstance_(this);
		mChannelService = ChannelService_.getInstance_(this);
		mLifecycleHandler = LifecycleHandler_.getInstance_(this);
        mConfigurationService = ConfigurationService_.getInstance_(this);
		mAppsFlyerService = AppsFlyerService_.getInstance_(this);
	}
}
