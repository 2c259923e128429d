/*
 * Interaction event that carries the FocusState it was created with.
 */
package app.interaction

class FocusInteraction(val focus: FocusState) : Interaction
