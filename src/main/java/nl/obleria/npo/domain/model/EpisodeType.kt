/*
 * Kinds of episode; PROGRAM and FRAGMENT share one favorite-id prefix in Episode.
 */
package nl.obleria.npo.domain.model

enum class EpisodeType {
    PROGRAM,
    FRAGMENT,
    PODCAST
}
