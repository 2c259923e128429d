/*
 * Delete callback that takes either an item's position or its view.
 */
package nl.obleria.npo.radio1.adapters.interfaces;

import android.view.View;

public interface OnDeleteListenerInterface {

    void onDeleteByIndex(int index);

    void onDeleteByView(View view);
}
