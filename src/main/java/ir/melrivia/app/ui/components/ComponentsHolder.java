/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.melrivia.app.ui.components;

public abstract class ComponentsHolder {
}
