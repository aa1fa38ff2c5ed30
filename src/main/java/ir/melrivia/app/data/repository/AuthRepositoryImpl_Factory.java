/*
 * Builds AuthRepositoryImpl objects from two dependencies, an ApiService and a UserPreferences,
 * each pulled from its own provider. get resolves both and passes them to newInstance, which calls
 * the constructor, so every get call returns a new repository.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;
import ir.melrivia.app.data.preferences.UserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AuthRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // The two providers are queried on every call, ApiService first, and the results are passed in
    // the constructor's parameter order.
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AuthRepositoryImpl_Factory(apiServiceProvider, userPreferencesProvider);
  }

  public static AuthRepositoryImpl newInstance(ApiService apiService,
      UserPreferences userPreferences) {
    return new AuthRepositoryImpl(apiService, userPreferences);
  }
}
