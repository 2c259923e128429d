/*
 * Interaction event that carries the PressPosition it was created with.
 */
package app.interaction

class PressDownInteraction(val press: PressPosition) : Interaction
