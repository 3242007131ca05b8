/*
 * Builds InviteFriendViewModel for Dagger from two providers, a user profile repository and a
 * Context. Create wraps them once; get resolves both on each call and passes them, in constructor
 * order, to newInstance.
 */
package com.syvolix.sharescreen.ui.model;

import android.content.Context;

import com.syvolix.sharescreen.model.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteFriendViewModel_Factory implements Factory<InviteFriendViewModel> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * Holds a provider rather than a Context, so the Context is resolved only when get runs.
   */
  private final Provider<Context> contextProvider;

  public InviteFriendViewModel_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> contextProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InviteFriendViewModel get() {
    // Each call resolves both providers and returns a new ViewModel.
    return newInstance(userProfileRepositoryProvider.get(), contextProvider.get());
  }

  public static InviteFriendViewModel_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> contextProvider) {
    return new InviteFriendViewModel_Factory(userProfileRepositoryProvider, contextProvider);
  }

  /**
   * Static entry point for building the ViewModel from concrete dependencies without providers.
   */
  public static InviteFriendViewModel newInstance(UserProfileRepository userProfileRepository,
      Context context) {
    return new InviteFriendViewModel(userProfileRepository, context);
  }
}
