/*
 * Interaction event that carries the DragStart it was created with.
 */
package app.interaction

class DragStartInteraction(val start: DragStart) : Interaction
