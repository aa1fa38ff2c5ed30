/*
 * Supplies TicketRepositoryImpl objects: get resolves an ApiService through the held provider and
 * passes it to newInstance, which returns a new repository each time it runs.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TicketRepositoryImpl_Factory implements Factory<TicketRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public TicketRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TicketRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * The provider is stored as given and is only queried later, inside get.
   */
  public static TicketRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new TicketRepositoryImpl_Factory(apiServiceProvider);
  }

  public static TicketRepositoryImpl newInstance(ApiService apiService) {
    return new TicketRepositoryImpl(apiService);
  }
}
