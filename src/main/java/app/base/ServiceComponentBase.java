/*
 * Abstract Hilt service component with no body; its injection methods come from ServiceInjector
 * and PlayerServiceInjector.
 */
package app.base;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import player.PlayerServiceInjector;
import services.ServiceInjector;

public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent, ServiceInjector, PlayerServiceInjector {

}
