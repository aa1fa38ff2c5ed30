/*
 * Empty abstract class that declares no members and no interfaces.
 */
package ir.melrivia.app;

public abstract class ReservedHolderV {
}
