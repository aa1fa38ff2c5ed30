/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.melrivia.app.ui.screens.auth;

public abstract class AuthScreenMarker {
}
