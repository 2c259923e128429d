package chat.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding

/**
 * A ViewHolder class for displaying date items.
 *
 * @property binding The SingleTextBinding instance for binding UI elements.
 */
class DateViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the date text to the corresponding user interface element.
     *
     * @param date The date to be displayed.
     */
    fun bindDate(date: String) {
        // The date arrives already formatted and is shown as given.
        binding.messageText.text = date
    }

    companion object Factory {

        /**
         * Creates a new instance of [DateViewHolder].
         *
         * @param parent The parent ViewGroup for the ViewHolder.
         * @return A new instance of [DateViewHolder].
         */
        fun create(parent: ViewGroup): DateViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the list itself.
            return SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding -> DateViewHolder(binding) }
        }
    }
}
