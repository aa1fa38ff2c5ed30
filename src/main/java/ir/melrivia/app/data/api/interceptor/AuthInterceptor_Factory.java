/*
 * Builds AuthInterceptor objects for Dagger: get asks the stored provider for a UserPreferences
 * and hands it to newInstance, which calls the constructor, so each get returns a new interceptor.
 */
package ir.melrivia.app.data.api.interceptor;

import ir.melrivia.app.data.preferences.UserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public AuthInterceptor_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(userPreferencesProvider.get());
  }

  /**
   * create only wraps the provider, and nothing is resolved until get runs.
   */
  public static AuthInterceptor_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new AuthInterceptor_Factory(userPreferencesProvider);
  }

  public static AuthInterceptor newInstance(UserPreferences userPreferences) {
    return new AuthInterceptor(userPreferences);
  }
}
