package com.valdaren.api.entity

/**
 * 协议代理方
 */
class PayerAgent
