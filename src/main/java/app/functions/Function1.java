/*
 * Callable taking one Object argument and returning an Object, also a kotlin.Function.
 */
package app.functions;

public interface Function1 extends kotlin.Function {
    Object invoke(Object p1);
}
