/*
 * Field injector for MoreFragment: inject stores the given PageViewTracker in the fragment's
 * trackPageLoad field.
 */
package more;

import analytics.tracking.PageViewTracker;

import nl.obleria.npo.presentation.more.MoreFragment;

public abstract class MoreFieldInjector {

    public static void inject(MoreFragment instance, PageViewTracker pageViewTracker) {
        instance.trackPageLoad = pageViewTracker;
    }
}
