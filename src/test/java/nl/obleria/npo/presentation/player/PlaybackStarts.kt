package nl.obleria.npo.presentation.player

import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost

/** Behind the licence check, the app from its start with live radio playing from home's live button. */
internal fun AppHost.startWithLiveRadio(): PlayerViewModel {
    licencePlaybackForThisTest()
    start()
    val model = (top as MainActivity).playerViewModel
    tap("Luister live")
    until { model.playerStateLive.value == PlayerState.PLAYING }
    return model
}

/** Behind the licence check, the app from a podcast's deep link with the info sheet of one of its episodes open. */
internal fun AppHost.startWithEpisodeSheet(podcast: String, episode: String): PlayerViewModel {
    licencePlaybackForThisTest()
    start(launcher().putExtra("action_url", "https://www.example/podcast/$podcast"))
    until { episode in texts() }
    tap(episode)
    until { "Afspelen" in texts() }
    return (top as MainActivity).playerViewModel
}
