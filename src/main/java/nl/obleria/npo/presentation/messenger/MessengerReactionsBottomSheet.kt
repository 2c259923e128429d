/*
 * Shows a bottom sheet that lists the reactions on a message and puts that message's text in its
 * header. The sheet observes newMessage from a MessengerViewModel scoped to the parent fragment,
 * so it must be shown as a child of that fragment. Each emission replaces the list and rewrites
 * the title. The close button dismisses the sheet.
 */
package nl.obleria.npo.presentation.messenger

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import databinding.BottomSheetMessengerReactionsBinding
import app.messages.ui.HiltMessengerReactionsSheet
import app.messages.ui.ReactionAdapter
import nl.obleria.npo.domain.model.MessageType
import nl.obleria.npo.domain.model.PhotoBody
import nl.obleria.npo.domain.model.TextBody
import nl.obleria.npo.presentation.util.viewBinding
import app.resources.LayoutIds
import app.resources.StringIds

class MessengerReactionsBottomSheet : HiltMessengerReactionsSheet() {

    override val layoutId = LayoutIds.bottomSheetMessengerReactions

    private val binding by viewBinding(BottomSheetMessengerReactionsBinding::bind)

    // Shared with the parent fragment that hosts the messenger
    private val viewModel by viewModels<MessengerViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Placeholder title until the first message arrives.
            header.title.text = getString(StringIds.reactionsTitle)
            header.closeButton.setOnClickListener(this@MessengerReactionsBottomSheet::onCloseClicked)

            val reactionAdapter = ReactionAdapter()
            reactionList.adapter = reactionAdapter
            // Tied to viewLifecycleOwner so updates stop once the view, and with it the binding,
            // is destroyed.
            viewModel.newMessage.observe(viewLifecycleOwner) { message ->
                reactionAdapter.submitList(message.reactions)
                // The casts assume the body class matches type. Other types use the plain
                // reactions title as the inserted text.
                val messageText = when (message.type) {
                    MessageType.TEXT -> (message.body as TextBody).text
                    MessageType.PHOTO -> (message.body as PhotoBody).text
                    else -> getString(StringIds.reactionsTitle)
                }
                header.title.text = getString(StringIds.reactionsTitleWithMessage, messageText)
            }
        }
    }

    /**
     * Takes a View so it fits OnClickListener as a method reference.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
