/*
 * Vital event carrying a label; data-class equality compares only the label.
 */
package o

data class NewContentAvailable(val label: String) : VitalEvent()
