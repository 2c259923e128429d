/*
 * Wraps the activity's power-saving request as a no-argument action that can be passed around and
 * invoked later.
 */
package nl.obleria.npo.presentation

internal class PowerSavingExemptionAction(private val receiver: MainActivity) : () -> Unit {
    private fun showPowerSavingExemptionRequest() {
        MainActivity.onPowerSavingRequest(receiver)
    }

    override fun invoke() {
        showPowerSavingExemptionRequest()
    }
}
