package app.solmetor;

import androidx.work.impl.model.WorkSpec;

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
            androidx.work.impl.constraints.ConstraintsState constraints);
}
