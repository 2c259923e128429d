/*
 * Declares showing and hiding an alarm-triggered state, plus pause and resume callbacks.
 */
package nl.obleria.npo.radio1.activities.interfaces;

public interface AlarmController
{
    public void showAlarmTriggered();

    public void hideAlarmTriggered();

    public void onPause();

    public void onResume();
}
