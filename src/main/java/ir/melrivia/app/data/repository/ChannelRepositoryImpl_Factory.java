/*
 * Creates ChannelRepositoryImpl objects: get takes an ApiService from the stored provider and
 * passes it to newInstance, so each call returns a new repository bound to that service.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChannelRepositoryImpl_Factory implements Factory<ChannelRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ChannelRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChannelRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * The provider is kept unresolved here, and ApiService is only requested when get runs.
   */
  public static ChannelRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChannelRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ChannelRepositoryImpl newInstance(ApiService apiService) {
    return new ChannelRepositoryImpl(apiService);
  }
}
