/*
 * Builds DirectBillingService objects from an Android Context: get obtains the Context from the
 * stored provider and passes it to newInstance, which constructs a new service on each call.
 */
package ir.melrivia.app.payment;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DirectBillingService_Factory implements Factory<DirectBillingService> {
  private final Provider<Context> contextProvider;

  public DirectBillingService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectBillingService get() {
    return newInstance(contextProvider.get());
  }

  public static DirectBillingService_Factory create(Provider<Context> contextProvider) {
    return new DirectBillingService_Factory(contextProvider);
  }

  /**
   * Which Context is passed here, application or other, is decided by the caller or provider.
   */
  public static DirectBillingService newInstance(Context context) {
    return new DirectBillingService(context);
  }
}
