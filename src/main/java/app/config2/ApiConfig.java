/*
 * Supplies the API key and base URL that requests are built from.
 */
package app.config2;

public interface ApiConfig {

    String getApiKey();

    String getBaseUrl();
}
