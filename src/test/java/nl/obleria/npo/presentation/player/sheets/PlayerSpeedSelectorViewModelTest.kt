package nl.obleria.npo.presentation.player.sheets

import analytics.tracking.PageClickTracker
import nl.obleria.npo.data.manager.appAnalyticsManager
import nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerSpeedSelectorViewModelTest {
    private val model = PlayerSpeedSelectorViewModel(PageClickTracker(appAnalyticsManager()))

    /** The speed marks its ball (the tapped row); the wheel's list, which the sheet scrolls by, is not touched. */
    @Test
    fun theSpeedMarksItsBallAndClearingUnmarksIt() {
        var wheelChanges = 0
        model.wheelItems.observeForever { wheelChanges++ }

        model.selectSpeed(1.5f)
        assertEquals(listOf(1.5f), model.speedItems.value!!.filter { it.selected }.map { it.value })
        model.clearSelection()
        assertEquals(emptyList<Float>(), model.speedItems.value!!.filter { it.selected }.map { it.value })
        assertEquals(1, wheelChanges)
    }
}
