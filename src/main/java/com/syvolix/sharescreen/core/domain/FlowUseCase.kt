package com.syvolix.sharescreen.core.domain

import com.syvolix.sharescreen.core.model.base.AppError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * 一个基础的用例基类，它执行一个操作并返回一个包裹在 [Result] 中的 Flow。
 *
 * @param P Parameters (输入参数类型). 例如 Unit 代表无输入。
 * @param R Return type (返回结果类型). 例如 List<Device> 代表一个设备列表。
 */
abstract class FlowUseCase<in P, out R>(private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * 框架的入口方法。
     * 它会自动调用 [execute]，并添加一个统一的 .catch() 操作符。
     */
    operator fun invoke(parameters: P): Flow<Result<R>> {
        // catch only sees errors thrown while the returned flow runs, and then emits one failure
        // and ends the flow. An exception thrown by execute itself, before it returns a flow,
        // reaches the caller of invoke. flowOn comes after catch, so both run on
        // coroutineDispatcher.
        return execute(parameters)
            .catch { e ->
                // 在这里捕获上游所有未处理的异常，统一包装为 UnknownError。
                //    例如，如果 `parameters` 本身有问题导致崩溃时，或者一些预期之外的错误。
                emit(Result.failure(AppError.UnknownError(e)))
            }
            .flowOn(coroutineDispatcher)
    }

    /**
     * 留给子类实现的核心业务逻辑。
     */
    protected abstract fun execute(parameters: P): Flow<Result<R>>
}
