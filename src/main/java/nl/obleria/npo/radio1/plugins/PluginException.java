/*
 * Checked exception whose message Plugin sends back to JavaScript as the error.
 */
package nl.obleria.npo.radio1.plugins;

public class PluginException
	extends Exception {

	public PluginException(String message) {
		super(message);
	}
	
}
