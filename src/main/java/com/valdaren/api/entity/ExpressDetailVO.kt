/*
 * Holds one tracking event: its raw time, displayable time and description.
 */
package com.valdaren.api.entity

data class ExpressDetailVO(
        /** 时间,原始格式   */
        var datetime: String? = null,
        /** 时间，可直接显示   */
        var zone: String? = null,
        /** 描述   */
        var remark: String? = null
)
