/*
 * Compile-time constants: a data force index and the default configuration environment,
 * production.
 */
package nl.obleria.npo.radio1;

import nl.obleria.npo.radio1.data.configuration.Configuration;

public class Build {

    public final static int sDataForceIndex = 1;
	public final static Configuration.Environment sDefaultConfigurationEnvironment = Configuration.Environment.PRODUCTION;
}
