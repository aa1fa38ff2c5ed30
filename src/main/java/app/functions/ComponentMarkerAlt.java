package app.functions;

/**
 * Declares no members of its own; only adds the v1.ChannelUiState supertype.
 */
public interface ComponentMarkerAlt extends v1.ChannelUiState {
}
