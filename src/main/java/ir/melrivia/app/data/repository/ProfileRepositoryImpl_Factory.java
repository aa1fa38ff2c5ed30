/*
 * Produces ProfileRepositoryImpl objects from an ApiService and a UserPreferences. get resolves
 * each from its provider and forwards the pair to newInstance, which calls the two-argument
 * constructor and so yields a separate repository on every request.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;
import ir.melrivia.app.data.preferences.UserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ProfileRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // ApiService is resolved before UserPreferences, and both are fetched again on every get
    // rather than being held by this factory.
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ProfileRepositoryImpl_Factory(apiServiceProvider, userPreferencesProvider);
  }

  public static ProfileRepositoryImpl newInstance(ApiService apiService,
      UserPreferences userPreferences) {
    return new ProfileRepositoryImpl(apiService, userPreferences);
  }
}
