/*
 * Shows the user's earlier feedback from the ViewModel's paging flow. A remembered
 * PagingDataPresenter collects each PagingData the flow emits. After every page change, a copy of
 * its snapshot is stored in a Compose state list, and that list drives the LazyColumn. Each row
 * reads through presenter[index] while the index is in range and falls back to the copied value
 * otherwise. Entries that are still null are not drawn, and an empty list shows a placeholder
 * line.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.syvolix.sharescreen.data.remote.response.FeedbackItemEntity
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest

/**
 * Earlier feedback, paged (server through Room). Reading an item tells the pager where the user
 * is, which loads the next page near the end of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackListScreen(navController: NavController, viewModel: FeedbackListViewModel) {
    // The presenter is remembered so it outlives recompositions; both effects key on it.
    // presentPagingDataEvent does nothing because the screen never applies insert or remove events
    // and rereads the whole snapshot instead.
    val presenter = remember {
        object : PagingDataPresenter<FeedbackItemEntity>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<FeedbackItemEntity>) {}
        }
    }
    // Elements are nullable because a snapshot holds null for positions whose page has not loaded
    // yet.
    var items by remember { mutableStateOf(emptyList<FeedbackItemEntity?>()) }
    // collectFrom suspends for the life of one PagingData, so collectLatest is what lets a newer
    // PagingData cancel the older one and take over the presenter.
    LaunchedEffect(presenter) { viewModel.feedbackPagingFlow.collectLatest { presenter.collectFrom(it) } }
    // toList() makes a new list each time, so assigning it changes the state and recomposes the
    // column even when the contents look the same.
    LaunchedEffect(presenter) { presenter.onPagesUpdatedFlow.collect { items = presenter.snapshot().toList() } }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("反馈记录") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { inner ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(inner)) {
            // The placeholder also shows before the first page arrives, because items starts
            // empty.
            if (items.isEmpty()) item { Text("暂无反馈记录", color = TextSlightGray, modifier = Modifier.padding(16.dp)) }
            // items can lag behind the presenter after a refresh. For example, if items has 40
            // entries and presenter.size is 20, indexes 20 to 39 use the cached entry instead of
            // reading past the presenter's end.
            itemsIndexed(items) { index, cached ->
                val item = if (index < presenter.size) presenter[index] else cached
                // Null entries produce no row and no divider.
                if (item != null) {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text("${item.typeName} · ${item.statusName}", color = TextDark, fontWeight = FontWeight.SemiBold)
                        Text(item.content, color = TextDark)
                        // The reply line is drawn only when statusNote has non-blank text.
                        if (item.statusNote.isNotBlank()) Text("回复: ${item.statusNote}", color = TextSlightGray, fontSize = 13.sp)
                        Text(item.createdAt, color = TextSlightGray, fontSize = 12.sp)
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
