/*
 * Loads theme channels once, when the model is created, and exposes them as LiveData.
 */
package nl.obleria.npo.presentation.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Channel
import usecase.GetThemeChannelsWithActiveState

class ThemeChannelsViewModel(
    private val getThemeChannelsWithActiveState: GetThemeChannelsWithActiveState
) : ViewModel() {
    val activeState: MutableLiveData<List<Channel>> = MutableLiveData(emptyList())

    init {
        viewModelScope.launch {
            // A plain value assignment works here because viewModelScope runs on the main thread.
            activeState.value = getThemeChannelsWithActiveState.invoke()
        }
    }
}
