/*
 * Shows the radio-button choices for one setting, chosen by the navigation argument: either the
 * dark-theme options or the audio-quality options. onViewCreated sets up the footer title and
 * toolbar, then observes the matching LiveData on the settings view model. Each distinct value
 * rebuilds the option group through showOptions, with the button at that value's ordinal checked.
 * Checking a button maps its position back to an enum constant by ordinal, stores it and sends a
 * tracking event with the option's label.
 */
package nl.obleria.npo.presentation.setting.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.navArgs
import app.extensions.getAudioQualityLabelRes
import app.extensions.getDarkThemeLabelRes
import app.extensions.getSettingsOptionLabelRes
import app.resources.DimenResIds
import app.resources.ExtraStringIds
import app.resources.LayoutIds
import com.google.android.material.radiobutton.MaterialRadioButton
import navargs.SettingDetailArgs
import nl.obleria.npo.domain.model.AudioQualityOption
import nl.obleria.npo.domain.model.DarkThemeOption
import nl.obleria.npo.domain.model.SettingsOption
import nl.obleria.npo.presentation.databinding.FragmentSettingsOptionsBinding
import nl.obleria.npo.presentation.setting.overview.SettingOverviewViewModel
import nl.obleria.npo.presentation.util.viewBinding

class SettingDetailFragment : Hilt_SettingDetailFragment(LayoutIds.fragmentSettingsOptions) {
    private val args by navArgs<SettingDetailArgs>()
    private val binding by viewBinding(FragmentSettingsOptionsBinding::bind)
    private val viewModel by viewModels<SettingOverviewViewModel>()

    /**
     * Each call makes a new button with a freshly generated id that fills the group's width; the
     * option spacing dimension is used both as its outer margin on all sides and as its inner
     * padding.
     */
    private fun createOptionView() = MaterialRadioButton(requireContext()).apply {
        id = View.generateViewId()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        requireContext().resources.getDimensionPixelSize(DimenResIds.optionSpacing).also {
            params.setMargins(it, it, it, it)
            setPadding(it, it, it, it)
        }
        layoutParams = params
    }

    /**
     * Clears the group first, so each emission replaces the buttons instead of adding to them. A
     * label's index in list must equal its enum ordinal, because the callback gets the button's
     * position in the group; for example, checkedIndex 1 checks only the second button.
     */
    private fun showOptions(list: List<String>, checkedIndex: Int, updatePreferences: (Int) -> Unit) {
        binding.optionGroup.removeAllViews()
        list.forEachIndexed { index, label ->
            val option = createOptionView().apply {
                text = label
                setTextAppearance(ExtraStringIds.optionTextAppearance)
                isChecked = index == checkedIndex
                // Only a change to checked calls back, and the position is read from the group
                // when the change happens, so it equals the label's index in list.
                setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked) updatePreferences(binding.optionGroup.indexOfChild(button))
                }
            }
            binding.optionGroup.addView(option)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.footer.title.setText(args.option.getSettingsOptionLabelRes())
        val toolbar = binding.footer.toolbar
        observeBottomNavMenu(toolbar)
        setupToolbar(toolbar, binding.footer.toolbarBackground)

        // Any other settings option leaves the option group empty.
        when (args.option) {
            SettingsOption.THEME -> {
                binding.optionDescription.visibility = View.VISIBLE

                val options = DarkThemeOption.values().map {
                    requireContext().getString(it.getDarkThemeLabelRes())
                }
                viewModel.theme.distinctUntilChanged().observe(viewLifecycleOwner) { theme ->
                    showOptions(options, theme.ordinal) {
                        viewModel.setTheme(DarkThemeOption.values()[it])
                        viewModel.trackClickSearch(requireContext().getString(DarkThemeOption.values()[it].getDarkThemeLabelRes()))
                    }
                }
            }
            SettingsOption.AUDIO_QUALITY -> {
                binding.optionDescription.visibility = View.GONE

                val options = AudioQualityOption.values().map {
                    requireContext().getString(it.getAudioQualityLabelRes())
                }
                viewModel.streamQuality.distinctUntilChanged().observe(viewLifecycleOwner) { streamQualityOption ->
                    showOptions(options, streamQualityOption.ordinal) {
                        viewModel.setStreamQuality(AudioQualityOption.values()[it])
                        viewModel.trackClickTitle(requireContext().getString(AudioQualityOption.values()[it].getAudioQualityLabelRes()))
                    }
                }
            }
            else -> {}
        }
    }
}
