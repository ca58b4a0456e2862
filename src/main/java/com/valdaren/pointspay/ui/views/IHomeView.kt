/*
 * Declares a view interface that adds no members of its own to IBaseView, so it only marks the
 * type.
 */
package com.valdaren.pointspay.ui.views

import com.valdaren.module_core.base.IBaseView

interface IHomeView : IBaseView {

}
