/*
 * Produces PostRepositoryImpl objects by resolving an ApiService from the held provider in get and
 * handing it to newInstance, which constructs a fresh repository per call.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostRepositoryImpl_Factory implements Factory<PostRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public PostRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PostRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * create stores the provider without calling it, so ApiService is first requested in get.
   */
  public static PostRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PostRepositoryImpl_Factory(apiServiceProvider);
  }

  public static PostRepositoryImpl newInstance(ApiService apiService) {
    return new PostRepositoryImpl(apiService);
  }
}
