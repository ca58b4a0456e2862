package com.valdaren.pointspay.ui.qrcode.store

//是否同步中
var SynchronizationIng: Boolean = false
