/*
 * Shows theme channels in a list and starts radio playback for the one picked. Channel data flows
 * from the fragment-scoped view model's LiveData into the adapter, and a tap flows back through
 * the adapter lambda to the activity-scoped player model, which outlives this screen.
 */
package nl.obleria.npo.presentation.channel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import nl.obleria.npo.presentation.databinding.ThemeChannelsFragmentBinding
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.viewBinding
import resources.LayoutIds
import app.resources.StringIds
import app.sydatix.themechannels.ChannelListAdapter
import app.sydatix.themechannels.HiltThemeChannelsFragment

class ThemeChannelsFragment :
    HiltThemeChannelsFragment() {

    private val binding by viewBinding(ThemeChannelsFragmentBinding::bind)
    override val layoutId: Int = LayoutIds.themeChannelsFragment

    private val channelsViewModel: ThemeChannelsViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    // Selecting a channel starts playback, closes this screen and tracks the choice.
    private val themeChannelsAdapter by lazy {
        ChannelListAdapter {
            playerViewModel.playRadioDefaults(it.slug)
            dismiss()
            // This runs after dismiss() and still reaches the player, because playerViewModel
            // belongs to the activity rather than this fragment.
            playerViewModel.trackChannelSelect(it.slug)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title.text = getString(StringIds.themeChannelsTitle)
        binding.toolbar.backButton.setOnClickListener {
            dismiss()
        }
        binding.channelList.adapter = themeChannelsAdapter
        // Observing with the view lifecycle detaches the observer when the view is destroyed; the
        // first emission is the empty initial list, which is replaced once loading finishes.
        channelsViewModel.activeState.observe(viewLifecycleOwner) {
            themeChannelsAdapter.submitList(it)
        }
    }
}
