/*
 * Callable taking three Object arguments and returning an Object, also a kotlin.Function.
 */
package app.functions;

public interface Function3 extends kotlin.Function {
    Object invoke(Object p1, Object p2, Object p3);
}
