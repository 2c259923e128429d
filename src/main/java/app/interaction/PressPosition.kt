/*
 * Interaction that wraps one Long value as a press position.
 */
package app.interaction

class PressPosition(val value: Long) : Interaction
