/*
 * Callable taking two Object arguments and returning an Object, also a kotlin.Function.
 */
package app.functions;

public interface Function2 extends kotlin.Function {
    Object invoke(Object p1, Object p2);
}
