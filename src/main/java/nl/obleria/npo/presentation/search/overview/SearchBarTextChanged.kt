/*
 * Reacts to each change of the search field's text. Three or more characters start a search.
 * Shorter input clears the results and reports how many characters are still needed. Each branch
 * keeps the hint's visibility, the field's accessibility description and the fragment's
 * useMoreCharactersVisible flag in step.
 */
package nl.obleria.npo.presentation.search.overview

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import nl.obleria.npo.presentation.databinding.FragmentSearchBinding
import app.resources.StringIds

internal class SearchBarTextChanged(
    private val binding: FragmentSearchBinding,
    private val text: AppCompatEditText,
    private val fragment: SearchResultOverviewFragment
) {

    /**
     * The parameter text is the new input, while this.text is the edit field whose content
     * description is updated.
     */
    suspend operator fun invoke(text: CharSequence?) {
        val length: Int = text?.length ?: 0
        // This branch takes three or more characters; the query comparison below skips re-running
        // an identical search.
        if (length > 2) {
            binding.useMoreThenNCharactersText.visibility = View.GONE
            this.text.contentDescription = fragment.getString(StringIds.searchInputDescription)
            if (fragment.searchResultOverviewViewModel.getQuery().value != text.toString()) {
                // only search if it's a new query
                fragment.searchResultOverviewViewModel.search(text.toString(), emptyList())
            }

        } else if (length == 0) {
            // Empty input clears the results and hides the hint, since nothing has been typed yet.
            fragment.searchResultOverviewViewModel.resetSearch()
            fragment.useMoreCharactersVisible = false
            binding.useMoreThenNCharactersText.visibility =
                if (!fragment.useMoreCharactersVisible)
                    View.GONE
                else
                    View.VISIBLE
            // An empty field reports "3" characters left.
            this.text.contentDescription = fragment.getString(StringIds.searchInputCharactersLeftDescription, "3")
            // The top title is hidden only while the search field has focus.
            if (binding.searchInput.isFocused) {
                binding.topTitle.visibility = View.GONE
            }

        } else {
            // This branch takes one or two characters: results are cleared and the hint is shown.
            fragment.searchResultOverviewViewModel.resetSearch()
            fragment.useMoreCharactersVisible = true
            binding.useMoreThenNCharactersText.visibility =
                if (!fragment.useMoreCharactersVisible)
                    View.GONE
                else
                    View.VISIBLE
            // Characters left is 3 minus the length, so one character reports "2" and two
            // characters report "1".
            this.text.contentDescription =
                fragment.getString(StringIds.searchInputCharactersLeftDescription, (3 - length).toString())
        }
    }
}
