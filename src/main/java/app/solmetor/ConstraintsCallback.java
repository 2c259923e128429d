package app.solmetor;

import workmodel.WorkSpec;

/**
 * Notified with a work spec and the updated state of its constraints.
 */
public interface ConstraintsCallback {
    /**
     * @param workSpec    The work spec whose constraints are being tracked.
     * @param constraints The updated constraint information.
     */
    void onConstraintsChanged(
            WorkSpec workSpec,
            androidx.work.impl.constraints.a_2 constraints);
}
