/*
 * Callable taking five Object arguments and returning an Object, also a kotlin.Function.
 */
package app.functions;

public interface Function5 extends kotlin.Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
