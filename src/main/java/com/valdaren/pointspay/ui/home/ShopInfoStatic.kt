/*
 * Mutable top-level values, visible app-wide, each starting at zero.
 */
package com.valdaren.pointspay.ui.home

var commissionRate = 0.0
var distributionType = 0
var invariantRate = 0
