/*
 * Singleton event stream: postEvent emits into a shared flow with no replay, so only collectors
 * active at that moment receive an event.
 */
package com.syvolix.sharescreen.core.common

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class GlobalEventBus @Inject constructor() {

    /**
     * One extra buffer slot lets emit return without waiting for a slow collector; with a slot
     * already full, emit suspends.
     */
    private val _events = MutableSharedFlow<GlobalEvent>(extraBufferCapacity = 1)

    val events: SharedFlow<GlobalEvent> = _events.asSharedFlow()

    suspend fun postEvent(event: GlobalEvent) {
        _events.emit(event)
    }
}
