/*
 * Returns a fixed, fully qualified class name for TicketsViewModel.
 */
package ir.melrivia.app.ui.screens.tickets;

public abstract class TicketsViewModelName {
    public static String getClassName() {
        return "ir.melrivia.app.ui.screens.tickets.TicketsViewModel";
    }
}
