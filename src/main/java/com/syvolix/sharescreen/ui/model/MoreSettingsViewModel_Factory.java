/*
 * Builds MoreSettingsViewModel for Dagger from a delete-account use case and a GlobalEventBus.
 * Create wraps the two providers, and get resolves them on each call and hands them to
 * newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.domain.DeleteAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreSettingsViewModel_Factory implements Factory<MoreSettingsViewModel> {
  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  /**
   * Resolved per get; whether every ViewModel sees the same bus depends on how GlobalEventBus is
   * bound.
   */
  private final Provider<GlobalEventBus> eventBusProvider;

  public MoreSettingsViewModel_Factory(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MoreSettingsViewModel get() {
    // Returns a new ViewModel on each call.
    return newInstance(deleteAccountUseCaseProvider.get(), eventBusProvider.get());
  }

  public static MoreSettingsViewModel_Factory create(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    return new MoreSettingsViewModel_Factory(deleteAccountUseCaseProvider, eventBusProvider);
  }

  /**
   * Static route for constructing the ViewModel from concrete dependencies.
   */
  public static MoreSettingsViewModel newInstance(DeleteAccountUseCase deleteAccountUseCase,
      GlobalEventBus eventBus) {
    return new MoreSettingsViewModel(deleteAccountUseCase, eventBus);
  }
}
