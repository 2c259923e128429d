/*
 * One preset: label, hours, minutes, and a mutable selected flag.
 */
package nl.obleria.npo.presentation.sleeptimer.ui

class TimerOption(val title: String, val hours: Int = 0, val minutes: Int = 0, var selected: Boolean = false)
