/*
 * Declares showing and hiding the tutorial.
 */
package nl.obleria.npo.radio1.activities.interfaces;

public interface TutorialController {
    void show();
    void hide();
}
