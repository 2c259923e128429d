/*
 * Fills a card from a message whose body is a LinkBody, showing the link's title, description and
 * URL text, its image and the avatar. bind turns web URLs in the URL text into clickable spans.
 * Clicks on those spans go to openLink, which opens the clicked URL in BrowserActivity under the
 * link's title.
 */
package chat.message

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageUrl
import app.fullscreen.bindAvatar
import android.text.util.Linkify
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.ui.binding.ProgramCardBinding
import nl.obleria.npo.domain.model.LinkBody
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.presentation.browser.BrowserActivity

class LinkMessageViewHolder(private val binding: ProgramCardBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: Message) {
        // The title goes to the subtitle view and the description to the title view; each cast
        // throws unless the body is a LinkBody.
        binding.subtitleText.text = (message.body as LinkBody).link.title
        binding.titleText.text = (message.body as LinkBody).link.description
        binding.detailText.text = (message.body as LinkBody).link.url

        BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, binding.detailText)
            .setOnLinkClickListener { view, url -> openLink(message, view, url) }

        binding.iconView.loadImageUrl((message.body as LinkBody).link.image)

        bindAvatar(binding.channelAvatar, message)
    }

    private fun openLink(message: Message, view: TextView, url: String): Boolean {
        // The cast throws unless the item view's context is an Activity.
        val activity = itemView.context as Activity
        BrowserActivity.open(activity, (message.body as LinkBody).link.title, url)
        // Returning true tells BetterLinkMovementMethod the click is handled, so its default link
        // handling does not run.
        return true
    }

    companion object {
        fun create(parent: ViewGroup): LinkMessageViewHolder {
            val binding = ProgramCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LinkMessageViewHolder(binding)
        }
    }
}
