package nl.telmelia.player.library.domain.stream_link.model

/**
 * A subtitle file of a stream: where it is, its name and its language code.
 */
interface Subtitle {
    val url: String
    val label: String
    val iso: String?
}
