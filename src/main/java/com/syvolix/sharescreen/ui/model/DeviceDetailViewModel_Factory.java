/*
 * Builds DeviceDetailViewModel instances from four device use cases (lookup by id, note update,
 * deletion, and connecting a history entry) plus a SavedStateHandle. The factory stores one
 * provider per dependency and resolves all five in get. It then passes them to newInstance, which
 * performs the construction and can be called directly when the dependencies already exist.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.SavedStateHandle;

import com.syvolix.sharescreen.domain.ConnectHistoryDeviceUseCase;
import com.syvolix.sharescreen.domain.DeleteDeviceUseCase;
import com.syvolix.sharescreen.domain.GetDeviceByIdUseCase;
import com.syvolix.sharescreen.domain.UpdateDeviceNoteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailViewModel_Factory implements Factory<DeviceDetailViewModel> {
  private final Provider<GetDeviceByIdUseCase> getDeviceByIdUseCaseProvider;

  private final Provider<UpdateDeviceNoteUseCase> updateDeviceNoteUseCaseProvider;

  private final Provider<DeleteDeviceUseCase> deleteDeviceUseCaseProvider;

  private final Provider<ConnectHistoryDeviceUseCase> connectHistoryDeviceUseCaseProvider;

  /**
   * The saved-state handle arrives through a provider like the use cases; this factory never
   * creates one itself.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DeviceDetailViewModel_Factory(
      Provider<GetDeviceByIdUseCase> getDeviceByIdUseCaseProvider,
      Provider<UpdateDeviceNoteUseCase> updateDeviceNoteUseCaseProvider,
      Provider<DeleteDeviceUseCase> deleteDeviceUseCaseProvider,
      Provider<ConnectHistoryDeviceUseCase> connectHistoryDeviceUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getDeviceByIdUseCaseProvider = getDeviceByIdUseCaseProvider;
    this.updateDeviceNoteUseCaseProvider = updateDeviceNoteUseCaseProvider;
    this.deleteDeviceUseCaseProvider = deleteDeviceUseCaseProvider;
    this.connectHistoryDeviceUseCaseProvider = connectHistoryDeviceUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DeviceDetailViewModel get() {
    // All five providers are resolved on every call in constructor order, so each call yields a
    // new view model with freshly requested dependencies.
    return newInstance(getDeviceByIdUseCaseProvider.get(), updateDeviceNoteUseCaseProvider.get(), deleteDeviceUseCaseProvider.get(), connectHistoryDeviceUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point that just wraps the five providers; nothing is resolved until get runs.
   */
  public static DeviceDetailViewModel_Factory create(
      Provider<GetDeviceByIdUseCase> getDeviceByIdUseCaseProvider,
      Provider<UpdateDeviceNoteUseCase> updateDeviceNoteUseCaseProvider,
      Provider<DeleteDeviceUseCase> deleteDeviceUseCaseProvider,
      Provider<ConnectHistoryDeviceUseCase> connectHistoryDeviceUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DeviceDetailViewModel_Factory(getDeviceByIdUseCaseProvider, updateDeviceNoteUseCaseProvider, deleteDeviceUseCaseProvider, connectHistoryDeviceUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Parameter order mirrors the constructor; because each parameter has a distinct type, a swapped
   * argument fails to compile rather than miswiring.
   */
  public static DeviceDetailViewModel newInstance(GetDeviceByIdUseCase getDeviceByIdUseCase,
      UpdateDeviceNoteUseCase updateDeviceNoteUseCase, DeleteDeviceUseCase deleteDeviceUseCase,
      ConnectHistoryDeviceUseCase connectHistoryDeviceUseCase, SavedStateHandle savedStateHandle) {
    return new DeviceDetailViewModel(getDeviceByIdUseCase, updateDeviceNoteUseCase, deleteDeviceUseCase, connectHistoryDeviceUseCase, savedStateHandle);
  }
}
