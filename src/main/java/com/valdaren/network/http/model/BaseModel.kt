package com.valdaren.network.http.model

/**
 * Envelope of every server answer. code "200" means success; msg is the server's message.
 * T is covariant, so a BaseModel<X> can be read as a BaseModel<X?>.
 */
class BaseModel<out T>(
    val code: String? = null,
    val msg: String? = null,
    val data: T
)
