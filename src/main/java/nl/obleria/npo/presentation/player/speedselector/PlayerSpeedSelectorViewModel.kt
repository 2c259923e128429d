/*
 * Holds the playback-speed choices for a speed selector and reports speed-control clicks to
 * analytics. speedItems and wheelItems are separate lists, and only speedItems is changed here.
 * clearSelection and selectSpeed flip the selected flag on the items already in the list, then put
 * the same list back so observers are told. Each track method sends its own event under one shared
 * page context.
 */
package nl.obleria.npo.presentation.player.speedselector

import analytics.AnalyticsEvent
import analytics.PageTracking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import nl.obleria.npo.domain.model.WheelSelectorItem
import analytics.tracking.PageClickTracker

class PlayerSpeedSelectorViewModel(private val trackClick: PageClickTracker) : ViewModel() {

	private val pageContext by lazy { PageTracking.OndemandPlayerIndex }

	/**
	 * Sixteen steps of 0.1 from 0.5 to 2.0. The second argument is true on 0.5, 1, 1.5 and 2.0
	 * only.
	 */
	val speedItems = MutableLiveData(
		listOf(
			WheelSelectorItem(.5f, true),
			WheelSelectorItem(.6f),
			WheelSelectorItem(.7f),
			WheelSelectorItem(.8f),
			WheelSelectorItem(.9f),
			WheelSelectorItem(1f, true),
			WheelSelectorItem(1.1f),
			WheelSelectorItem(1.2f),
			WheelSelectorItem(1.3f),
			WheelSelectorItem(1.4f),
			WheelSelectorItem(1.5f, true),
			WheelSelectorItem(1.6f),
			WheelSelectorItem(1.7f),
			WheelSelectorItem(1.8f),
			WheelSelectorItem(1.9f),
			WheelSelectorItem(2.0f, true),
		)
	)
	val wheelItems = MutableLiveData(
		listOf(
			WheelSelectorItem(.8f),
			WheelSelectorItem(1f),
			WheelSelectorItem(1.2f),
			WheelSelectorItem(1.5f),
			WheelSelectorItem(2.0f)
		)
	)

	fun clearSelection() {
		val current = speedItems.value ?: return
		current.forEach { it.selected = false }
		// Putting back the same list reference is what notifies observers, since the items were
		// changed in place.
		speedItems.value = current
	}

	fun selectSpeed(speed: Float?) {
		val current = speedItems.value ?: return
		// Uses exact float equality. selectSpeed(1.2f) marks only the 1.2f item, while null or a
		// value not in the list, such as 1.25f, leaves every item unselected.
		current.forEach { it.selected = speed == it.value }
		speedItems.value = current
	}

	fun trackNextSpeedClick() {
		trackClick.trackClick(pageContext, AnalyticsEvent.OndemandPlayerNextSpeedEvent)
	}

	fun trackPlaySpeedClick() {
		trackClick.trackClick(pageContext, AnalyticsEvent.OndemandPlayerPlaySpeedEvent)
	}

	fun trackPreviousSpeedClick() {
		trackClick.trackClick(pageContext, AnalyticsEvent.OndemandPlayerPreviousSpeedEvent)
	}

	fun trackSkipBackSpeedClick() {
		trackClick.trackClick(pageContext, AnalyticsEvent.OndemandPlayerSkipBackSpeedEvent)
	}

	fun trackSkipForwardSpeedClick() {
		trackClick.trackClick(pageContext, AnalyticsEvent.OndemandPlayerSkipForwardSpeedEvent)
	}
}
