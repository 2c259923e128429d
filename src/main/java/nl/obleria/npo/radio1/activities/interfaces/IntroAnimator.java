/*
 * Exposes the intro animation as Bolts tasks that callers can chain work onto.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import bolts.Task;

public interface IntroAnimator
{
    Task<Void> ensureIntroDismissed();

    Task<Void> getFinishTask();
}
