/*
 * Creates VipViewModel instances from three providers: the VIP list use case, the order creation
 * use case and the configuration repository. Construction only stores the providers. Each get()
 * resolves all three in that order and hands them to newInstance, which calls the view model
 * constructor, so every call yields a separate view model.
 */
package com.syvolix.sharescreen.ui.model;

import com.syvolix.sharescreen.data.remote.response.ConfigRepository;
import com.syvolix.sharescreen.domain.CreateOrderUseCase;
import com.syvolix.sharescreen.domain.GetVipListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipViewModel_Factory implements Factory<VipViewModel> {
  private final Provider<GetVipListUseCase> getVipListUseCaseProvider;

  private final Provider<CreateOrderUseCase> createOrderUseCaseProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public VipViewModel_Factory(Provider<GetVipListUseCase> getVipListUseCaseProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.getVipListUseCaseProvider = getVipListUseCaseProvider;
    this.createOrderUseCaseProvider = createOrderUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public VipViewModel get() {
    // An exception from any provider ends the call before the view model exists, and the providers
    // after it are not asked.
    return newInstance(getVipListUseCaseProvider.get(), createOrderUseCaseProvider.get(), configRepositoryProvider.get());
  }

  public static VipViewModel_Factory create(
      Provider<GetVipListUseCase> getVipListUseCaseProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new VipViewModel_Factory(getVipListUseCaseProvider, createOrderUseCaseProvider, configRepositoryProvider);
  }

  public static VipViewModel newInstance(GetVipListUseCase getVipListUseCase,
      CreateOrderUseCase createOrderUseCase, ConfigRepository configRepository) {
    return new VipViewModel(getVipListUseCase, createOrderUseCase, configRepository);
  }
}
