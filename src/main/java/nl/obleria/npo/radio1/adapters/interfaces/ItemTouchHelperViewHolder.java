/*
 * Two callbacks a row's holder receives, one on selection, one on clearing.
 */
package nl.obleria.npo.radio1.adapters.interfaces;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
