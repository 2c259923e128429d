package app.base;

import components.ServiceComponent;
import injection.GeneratedComponent;
import player.PlayerServiceInjector;
import services.ServiceInjector;

/**
 * No members; subclasses implement all listed service injectors.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent, ServiceInjector, PlayerServiceInjector {

}
