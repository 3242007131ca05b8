/*
 * Carries an id and note text; Gson writes the note under the key device_note.
 */
package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

data class UpdateDeviceNoteRequest(
    val id: String,
    @SerializedName("device_note")
    val deviceNote: String
)
