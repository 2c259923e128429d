/*
 * Declares opening, closing and toggling the menu as Bolts tasks, and binding runnables to menu
 * buttons by id. An optional second action is tied to a duration.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import bolts.Task;

public interface MenuController {
    Task<Void> openMenu();

    Task<Void> closeMenu();

    Task<Void> toggleMenu();

    boolean isMenuVisible();

    void hideMenu();

    void registerMenuButtonClick(int buttonId, Runnable action);

    void registerMenuButtonClick(int buttonId, Runnable action, Runnable actionLong, long longDuration);
}
