/*
 * Creates NotificationRepositoryImpl objects that need both an ApiService and a UserPreferences.
 * The factory keeps one provider for each, resolves them in get, and forwards both values to
 * newInstance, which constructs a separate repository on every call.
 */
package ir.melrivia.app.data.repository;

import ir.melrivia.app.data.api.ApiService;
import ir.melrivia.app.data.preferences.UserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public NotificationRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // Both providers are asked for a value on every get, so any scoping of ApiService or
    // UserPreferences is decided by those providers, not here.
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new NotificationRepositoryImpl_Factory(apiServiceProvider, userPreferencesProvider);
  }

  public static NotificationRepositoryImpl newInstance(ApiService apiService,
      UserPreferences userPreferences) {
    return new NotificationRepositoryImpl(apiService, userPreferences);
  }
}
