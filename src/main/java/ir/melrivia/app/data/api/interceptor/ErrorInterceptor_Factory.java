/*
 * Supplies ErrorInterceptor objects, which take no dependencies, so get and newInstance build a
 * new one on each call.
 */
package ir.melrivia.app.data.api.interceptor;

import dagger.internal.Factory;

public final class ErrorInterceptor_Factory implements Factory<ErrorInterceptor> {
  @Override
  public ErrorInterceptor get() {
    return newInstance();
  }

  public static ErrorInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorInterceptor newInstance() {
    return new ErrorInterceptor();
  }

  /**
   * The holder class is initialised on first use, so every create call returns the same single
   * factory.
   */
  private static final class InstanceHolder {
    private static final ErrorInterceptor_Factory INSTANCE = new ErrorInterceptor_Factory();
  }
}
