/*
 * Callbacks for a list item being dismissed or moved between positions.
 */
package nl.obleria.npo.radio1.adapters.interfaces;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
