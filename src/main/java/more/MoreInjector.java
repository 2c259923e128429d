/*
 * Contract for injecting dependencies into a given MoreFragment instance.
 */
package more;

import nl.obleria.npo.presentation.more.MoreFragment;

public interface MoreInjector {
  void inject(MoreFragment fragment);
}
