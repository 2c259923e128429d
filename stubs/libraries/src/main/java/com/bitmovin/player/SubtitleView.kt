// Stand-in for the player vendor's subtitle view (not served by any registry): a plain view that
// holds the player; the stand-in player decodes no subtitles, so it shows none.
package com.bitmovin.player

import android.content.Context
import android.widget.FrameLayout
import com.bitmovin.player.api.Player

class SubtitleView(context: Context) : FrameLayout(context) {
    var player: Player? = null
}
