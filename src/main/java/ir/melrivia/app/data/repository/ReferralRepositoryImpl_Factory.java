/*
 * Produces ReferralRepositoryImpl objects: each get pulls an ApiService from the stored provider
 * and passes it to newInstance, which builds a new repository around that service.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReferralRepositoryImpl_Factory implements Factory<ReferralRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ReferralRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReferralRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ReferralRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ReferralRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * newInstance skips the provider and is used when an ApiService is already available.
   */
  public static ReferralRepositoryImpl newInstance(ApiService apiService) {
    return new ReferralRepositoryImpl(apiService);
  }
}
