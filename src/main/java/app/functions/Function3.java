package app.functions;

/**
 * Callback taking exactly three untyped arguments and returning an untyped Object.
 */
public interface Function3 extends v1.ChannelUiState {
    Object invoke(Object p1, Object p2, Object p3);
}
