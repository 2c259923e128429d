/*
 * Shows a message whose body is a GifBody as a looping video with no on-screen controls, plus its
 * title text, creation time and avatar. Each call to bind builds a new ExoPlayer for the original
 * animation URI and attaches it to the player view. Before doing so, bind releases any player
 * still attached, so a recycled holder owns at most one player. releasePlayer does the same
 * teardown and leaves the view with no player.
 */
package chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.DateFormats
import app.fullscreen.bindAvatar
import app.ui.binding.VideoPlayerBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import nl.obleria.npo.domain.model.GifBody
import nl.obleria.npo.domain.model.Message

class GifMessageViewHolder(private val binding: VideoPlayerBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: Message) {

        val context = binding.root.context
        // Releases the player left from an earlier bind of this recycled holder before a new one
        // replaces it.
        binding.playerView.player?.release()
        val player = ExoPlayer.Builder(context).build()
        binding.playerView.player = player
        binding.playerView.useController = false

        // The cast throws ClassCastException unless the body is a GifBody.
        val exoPlayerItem = MediaItem.fromUri((message.body as GifBody).animation.original)
        player.setMediaItem(exoPlayerItem)
        // REPEAT_MODE_ONE replays the single item, so the clip restarts at its end until the
        // player is released.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.prepare()
        player.play()

        bindText(message)

        bindAvatar(binding.channelAvatar, message)
    }

    private fun bindText(message: Message) {
        val text = (message.body as GifBody).text
        // Null, empty or whitespace-only text hides the title rather than leaving a blank row.
        if (text.isNullOrBlank()) {
            binding.titleText.visibility = View.GONE
        }
        else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = (message.body as GifBody).text
        }

        // A null creation time leaves the description empty.
        binding.descriptionText.text = message.created?.format(DateFormats.systemTimeFormatter) ?: ""
    }

    fun releasePlayer() {
        // This releases the player and detaches it from the view. The holder keeps no other reference to it.
        binding.playerView.player?.release()
        binding.playerView.player = null
    }

    companion object {
        fun create(parent: ViewGroup): GifMessageViewHolder {
            val binding = VideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GifMessageViewHolder(binding)
        }
    }
}
