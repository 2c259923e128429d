/*
 * Loading lifecycle states, with EMPTY kept separate from SUCCESS so that empty results stay
 * distinguishable.
 */
package nl.obleria.npo.domain.model

enum class DataState {
    INITIAL, LOADING, EMPTY, SUCCESS, ERROR
}
