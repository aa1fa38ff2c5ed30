/*
 * Holds one named count with its percentage, compared field by field as a data class.
 */
package ir.melrivia.app.ui.screens.stats

data class PlatformStat(val name: String, val count: Int, val percentage: Float)
