/*
 * Supplies DynamicBaseUrlInterceptor objects: each get resolves a UserPreferences through the held
 * provider and passes it to newInstance, which builds a fresh interceptor around it.
 */
package ir.melrivia.app.data.api.interceptor;

import ir.melrivia.app.data.preferences.UserPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DynamicBaseUrlInterceptor_Factory implements Factory<DynamicBaseUrlInterceptor> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public DynamicBaseUrlInterceptor_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public DynamicBaseUrlInterceptor get() {
    return newInstance(userPreferencesProvider.get());
  }

  public static DynamicBaseUrlInterceptor_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new DynamicBaseUrlInterceptor_Factory(userPreferencesProvider);
  }

  /**
   * Callers that already hold a UserPreferences can build the interceptor here without a Provider.
   */
  public static DynamicBaseUrlInterceptor newInstance(UserPreferences userPreferences) {
    return new DynamicBaseUrlInterceptor(userPreferences);
  }
}
