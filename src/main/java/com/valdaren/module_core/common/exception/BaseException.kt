package com.valdaren.module_core.common.exception

import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * An error whose message is fit to show to the user.
 */
class BaseException(message: String?, cause: Throwable?) : Exception(message, cause)

/**
 * Turns any failure of a request into a BaseException with a readable message; a BaseException is
 * returned as it is.
 */
fun Throwable.handleError(): BaseException = when (this) {
    is BaseException -> this
    is SocketTimeoutException -> BaseException("网络连接超时", this)
    is IOException -> BaseException("网络连接失败", this)
    is HttpException -> BaseException("服务器错误(${code()})", this)
    else -> BaseException(message, this)
}
