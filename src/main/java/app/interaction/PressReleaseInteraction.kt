/*
 * Interaction event that carries the PressPosition it was created with.
 */
package app.interaction

class PressReleaseInteraction(val press: PressPosition) : Interaction
