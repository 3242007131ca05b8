/*
 * Builds each domain use case by hand inside the ViewModel component, from its repository and, for
 * all but one, the shared GlobalEventBus. A ViewModel that injects a use case receives the
 * instance for its own component, while the repositories and the bus come from whatever bindings
 * the wider graph holds. Every provider just calls the constructor positionally, so adding a use
 * case means adding a provider here whose parameters match that constructor; the use case classes
 * themselves need no @Inject constructor.
 */
package com.syvolix.sharescreen.core.di

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.domain.GetRegionsUseCase
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.ConnectByCodeUseCase
import com.syvolix.sharescreen.domain.ConnectDeviceUseCase
import com.syvolix.sharescreen.domain.ConnectHistoryDeviceUseCase
import com.syvolix.sharescreen.domain.DeleteAccountUseCase
import com.syvolix.sharescreen.domain.FetchConfigUseCase
import com.syvolix.sharescreen.domain.GetCheckInInfoUseCase
import com.syvolix.sharescreen.domain.GetDeviceByIdUseCase
import com.syvolix.sharescreen.domain.GetDeviceInfoUseCase
import com.syvolix.sharescreen.domain.GetVipListUseCase
import com.syvolix.sharescreen.domain.LoginUseCase
import com.syvolix.sharescreen.domain.OneClickLoginUseCase
import com.syvolix.sharescreen.domain.PasswordLoginUseCase
import com.syvolix.sharescreen.domain.PerformCheckInUseCase
import com.syvolix.sharescreen.domain.RegisterUseCase
import com.syvolix.sharescreen.domain.ResetPasswordUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.model.DeviceRepository
import com.syvolix.sharescreen.model.FeedbackRepository
import com.syvolix.sharescreen.utils.OneClickLoginManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

/**
 * 提供 ViewModel 作用域的 UseCase 依赖注入。
 */
@Module
@InstallIn(ViewModelComponent::class)
object UseCaseModule {

    /**
     * ViewModel scope: one use case per ViewModel component, so state held inside a use case is
     * never shared between ViewModels. Repositories and the event bus are shared only if their
     * own bindings are scoped.
     */
    @Provides
    @ViewModelScoped
    fun provideGetDeviceInfoUseCase(
        repository: DeviceRepository,
        eventBus: GlobalEventBus
    ): GetDeviceInfoUseCase = GetDeviceInfoUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideFetchConfigUseCase(
        repository: ConfigRepository,
        eventBus: GlobalEventBus
    ): FetchConfigUseCase = FetchConfigUseCase(repository, eventBus)

    /**
     * Two distinct ConfigRepository types are in play. This one is fully qualified from
     * core.model, while FetchConfigUseCase above takes the one imported from data.remote.response,
     * so swapping them would not compile against the use case constructors.
     */
    @Provides
    @ViewModelScoped
    fun provideGetRegionsUseCase(
        repository: com.syvolix.sharescreen.core.model.ConfigRepository,
        eventBus: GlobalEventBus
    ): GetRegionsUseCase = GetRegionsUseCase(repository, eventBus)

    /**
     * The captcha, SMS, login, register, password login, reset, account deletion and VIP list use
     * cases all draw on AuthRepository, so changing that repository's constructor or scope affects
     * every one of them.
     */
    @Provides
    @ViewModelScoped
    fun provideCheckCaptchaUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): CheckCaptchaUseCase =
        CheckCaptchaUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideSendSmsUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): SendSmsUseCase =
        SendSmsUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideLoginUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): LoginUseCase = LoginUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideRegisterUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): RegisterUseCase =
        RegisterUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun providePasswordLoginUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): PasswordLoginUseCase =
        PasswordLoginUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideResetPasswordUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): ResetPasswordUseCase =
        ResetPasswordUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideDeleteAccountUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): DeleteAccountUseCase =
        DeleteAccountUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideGetVipListUseCase(
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): GetVipListUseCase =
        GetVipListUseCase(repository, eventBus)

    /**
     * The connect, connect-by-code and connect-history providers all receive the same
     * DeviceRepository binding that GetDeviceInfoUseCase uses at the top.
     */
    @Provides
    @ViewModelScoped
    fun provideConnectDeviceUseCase(
        repository: DeviceRepository,
        eventBus: GlobalEventBus
    ): ConnectDeviceUseCase =
        ConnectDeviceUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideConnectByCodeUseCase(
        repository: DeviceRepository,
        eventBus: GlobalEventBus
    ): ConnectByCodeUseCase = ConnectByCodeUseCase(repository, eventBus)

    @Provides
    @ViewModelScoped
    fun provideConnectHistoryDeviceUseCase(
        repository: DeviceRepository,
        eventBus: GlobalEventBus
    ): ConnectHistoryDeviceUseCase =
        ConnectHistoryDeviceUseCase(repository, eventBus)

    /**
     * This is the only provider without a GlobalEventBus argument, matching a constructor that
     * takes just the repository. Adding a bus parameter here alone would not compile unless that
     * constructor changes too.
     */
    @Provides
    @ViewModelScoped
    fun provideGetDeviceByIdUseCase(
        repository: DeviceRepository
    ): GetDeviceByIdUseCase = GetDeviceByIdUseCase(repository)

    /**
     * Feedback is the only use case built on FeedbackRepository.
     */
    @Provides
    @ViewModelScoped
    fun provideSubmitFeedbackUseCase(
        repository: FeedbackRepository,
        eventBus: GlobalEventBus
    ): SubmitFeedbackUseCase = SubmitFeedbackUseCase(repository, eventBus)

    /**
     * Both check-in providers also go through AuthRepository. Their parameter names differ from
     * the rest, but Dagger matches by type, so the names have no effect on injection.
     */
    @Provides
    @ViewModelScoped
    fun provideGetCheckInInfoUseCase(
        repo: AuthRepository,
        bus: GlobalEventBus
    ): GetCheckInInfoUseCase = GetCheckInInfoUseCase(repo, bus)

    @Provides
    @ViewModelScoped
    fun providePerformCheckInUseCase(
        repo: AuthRepository,
        bus: GlobalEventBus
    ): PerformCheckInUseCase = PerformCheckInUseCase(repo, bus)

    /**
     * This is the only provider with three dependencies. OneClickLoginManager comes first, and the
     * argument order must follow OneClickLoginUseCase's constructor because the call is
     * positional.
     */
    @Provides
    @ViewModelScoped
    fun provideOneClickLoginUseCase(
        oneClickLoginManager: OneClickLoginManager,
        repository: AuthRepository,
        eventBus: GlobalEventBus
    ): OneClickLoginUseCase = OneClickLoginUseCase(oneClickLoginManager, repository, eventBus)
}
