/*
 * Interaction event that carries the DragStart it was created with.
 */
package app.interaction

class HoverStartInteraction(val start: DragStart) : Interaction
