package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syvolix.sharescreen.data.remote.response.DeviceHistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * 设备历史记录访问接口
 */
@Dao
interface DeviceHistoryDao {

    /**
     * 查询所有设备历史记录
     */
    @Query("SELECT * FROM device_history")
    fun observeDeviceHistory(): Flow<List<DeviceHistoryEntity>>

    /**
     * 插入或更新设备历史记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(devices: List<DeviceHistoryEntity>)

    /**
     * 更新设备备注
     */
    @Query("UPDATE device_history SET deviceNote = :newNote WHERE id = :deviceId")
    suspend fun updateNote(deviceId: String, newNote: String)

    /**
     * 根据设备ID查询设备信息（Flow，实时监听）
     */
    @Query("SELECT * FROM device_history WHERE id = :deviceId LIMIT 1")
    fun observeDeviceById(deviceId: String): Flow<DeviceHistoryEntity?>

    /**
     * 根据设备ID删除设备
     */
    @Query("DELETE FROM device_history WHERE id = :deviceId")
    suspend fun deleteById(deviceId: String)

    /**
     * 清空所有历史
     */
    @Query("DELETE FROM device_history")
    suspend fun clearAll()
}
