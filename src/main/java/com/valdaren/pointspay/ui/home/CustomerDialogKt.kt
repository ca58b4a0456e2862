package com.valdaren.pointspay.ui.home
