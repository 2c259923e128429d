/*
 * Single layout method taking an int index, two ClickListener arguments and a LayoutCallback.
 */
package app.session;

import app.callbacks.ClickListener;
import app.callbacks.LayoutCallback;

public interface Layouter {
    public abstract void layout(int index, ClickListener primaryListener, ClickListener secondaryListener, LayoutCallback callback);
}
