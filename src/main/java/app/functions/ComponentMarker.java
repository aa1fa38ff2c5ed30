package app.functions;

/**
 * Declares no members of its own; only adds the kotlin.Function supertype.
 */
public interface ComponentMarker extends kotlin.Function {
}
