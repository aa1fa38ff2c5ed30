package app.functions;

/**
 * Callback taking exactly two untyped arguments and returning an untyped Object.
 */
public interface Function2 extends v1.ChannelUiState {
    Object invoke(Object p1, Object p2);
}
