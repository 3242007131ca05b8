/*
 * Fills three dependency fields of a MainActivity from providers handed in at construction.
 * injectMembers pulls one value from each provider and passes it to a matching static setter,
 * which writes the field directly. The setters are public, so a caller that already holds a value
 * can set a field without going through the providers.
 */
package com.syvolix.sharescreen;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.model.UserProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<GlobalEventBus> eventBusProvider;

  private final Provider<UserPreferencesRepository> userPrefsRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public MainActivity_MembersInjector(Provider<GlobalEventBus> eventBusProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userPrefsRepositoryProvider = userPrefsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<GlobalEventBus> eventBusProvider,
      Provider<UserPreferencesRepository> userPrefsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MainActivity_MembersInjector(eventBusProvider, userPrefsRepositoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks every provider again, always in the order event bus, preferences, profile.
    // Whether the same object comes back each time depends on how the binding behind that provider
    // is scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectUserPrefsRepository(instance, userPrefsRepositoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so MainActivity must keep these fields non-private and visible
   * from this package. Renaming or hiding one of them breaks its setter.
   */
  public static void injectEventBus(MainActivity instance, GlobalEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserPrefsRepository(MainActivity instance,
      UserPreferencesRepository userPrefsRepository) {
    instance.userPrefsRepository = userPrefsRepository;
  }

  public static void injectUserProfileRepository(MainActivity instance,
      UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
