/*
 * The two kinds of performance; each gives favoriteId a different prefix.
 */
package nl.obleria.npo.domain.model

enum class ClassicalPerformanceType {
    CONCERT, PLAYLIST
}
