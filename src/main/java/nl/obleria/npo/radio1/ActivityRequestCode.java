package nl.obleria.npo.radio1;

/**
 * Request codes for activities that are started for a result.
 */
public enum ActivityRequestCode {
	ALARM_TIMER
}
