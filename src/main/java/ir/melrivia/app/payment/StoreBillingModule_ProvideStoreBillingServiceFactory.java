/*
 * Exposes the StoreBillingService binding from StoreBillingModule: get resolves a Context from the
 * held provider and passes it to provideStoreBillingService, which calls the module's singleton
 * INSTANCE rather than a constructor, so the module's method decides how each service is created.
 */
package ir.melrivia.app.payment;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreBillingModule_ProvideStoreBillingServiceFactory implements Factory<StoreBillingService> {
  private final Provider<Context> contextProvider;

  public StoreBillingModule_ProvideStoreBillingServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreBillingService get() {
    return provideStoreBillingService(contextProvider.get());
  }

  public static StoreBillingModule_ProvideStoreBillingServiceFactory create(
      Provider<Context> contextProvider) {
    return new StoreBillingModule_ProvideStoreBillingServiceFactory(contextProvider);
  }

  public static StoreBillingService provideStoreBillingService(Context context) {
    // checkNotNullFromProvides returns the value unchanged but throws a NullPointerException if
    // the module method returns null.
    return Preconditions.checkNotNullFromProvides(StoreBillingModule.INSTANCE.provideStoreBillingService(context));
  }
}
