package com.valdaren.network.http

/**
 * Posted on the default EventBus when a response says the token is no longer valid (code "401").
 */
class EventBusTokenLose
