/*
 * Nullable data holder for a contract outcome with its redirect target.
 */
package com.valdaren.api.entity

/**
 * ok defaults to null, so an unset result differs from false.
 */
data class NetProtocolContractOutput( var redirectParams: String? = null, var netProtocolNo: String? = null, var reason: String? = null, var agent: PayerAgent? = null, var redirectUrl: String? = null, var ok: Boolean? = null)
