/*
 * Callable taking no arguments and returning an Object, also typed as kotlin.Function.
 */
package app.functions;

public interface Function0 extends kotlin.Function {
    Object invoke();
}
