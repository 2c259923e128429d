/*
 * Lists the lifecycle states a player moves through, INITIAL to DESTROYED.
 */
package nl.obleria.npo.domain.model

enum class PlayerState {
    INITIAL,
    LOADING,
    READY,
    SEEKING,
    PLAYING,
    PAUSED,
    ERROR,
    FINISHED,
    DESTROYED
}
