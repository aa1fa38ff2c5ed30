/*
 * Creates PaymentRepositoryImpl objects: get resolves an ApiService through the stored provider
 * and passes it to newInstance, which returns a new repository each time.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentRepositoryImpl_Factory implements Factory<PaymentRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public PaymentRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PaymentRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PaymentRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Lets a caller that already has an ApiService build the repository directly, with no provider
   * involved.
   */
  public static PaymentRepositoryImpl newInstance(ApiService apiService) {
    return new PaymentRepositoryImpl(apiService);
  }
}
