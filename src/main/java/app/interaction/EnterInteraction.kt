/*
 * Interaction event that carries the EnterState it was created with.
 */
package app.interaction

class EnterInteraction(val enter: EnterState) : Interaction
