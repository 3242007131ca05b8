/*
 * Exposes the repository's paged feedback list to the UI. The flow is cached in the ViewModel
 * scope, so collectors share one paging stream for the ViewModel's lifetime instead of each
 * starting its own.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity
import com.syvolix.sharescreen.model.FeedbackListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class FeedbackListViewModel @Inject constructor(
    private val repository: FeedbackListRepository
) : ViewModel() {

    // 从仓库分页组件获取 Flow
    // cachedIn(viewModelScope) 非常重要，它能确保页面在旋转等配置改变时不会重新加载数据
    val feedbackPagingFlow: Flow<PagingData<FeedbackItemEntity>> =
        repository.getFeedbackPager().cachedIn(viewModelScope)

}
