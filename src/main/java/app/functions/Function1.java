package app.functions;

/**
 * Callback taking exactly one untyped argument and returning an untyped Object.
 */
public interface Function1 extends v1.ChannelUiState {
    Object invoke(Object p1);
}
