/*
 * Component that supplies the application's Config object through one getter.
 */
package app.config;

import component.BaseComponent;

import configuration.Config;

public interface ConfigProvider extends BaseComponent {
    Config getConfig();
}
