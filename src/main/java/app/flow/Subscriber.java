/*
 * Callbacks that receive either a Downstream with a ConcertClickListener, or an Upstream with a
 * ClickListener.
 */
package app.flow;

import app.callbacks.ClickListener;
import app.callbacks.ConcertClickListener;

public interface Subscriber {
    public abstract void onFirst(Downstream downstream, ConcertClickListener concertClickListener);

    public abstract void onSecond(Upstream upstream, ClickListener clickListener);
}
