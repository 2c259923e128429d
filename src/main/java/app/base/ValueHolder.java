/*
 * Immutable Holder keeping one ClickListener, set once by the constructor.
 */
package app.base;

import callbacks.ClickListener;
import holders.Holder;

public final class ValueHolder implements Holder {

    public final ClickListener provider;

    public ValueHolder(ClickListener provider) {

        this.provider = provider;
    }
}
