/*
 * Callback pair that receives an Action when it is enabled or disabled.
 */
package nl.obleria.npo.radio1.adapters.interfaces;

import nl.obleria.npo.radio1.data.sqlite.models.action.Action;

public interface OnToggleActionInterface {

    void enable(Action action);

    void disable(Action action);
}
