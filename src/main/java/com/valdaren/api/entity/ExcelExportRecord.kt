package com.valdaren.api.entity

/**
 * Excel导出参数
 */
class ExcelExportRecord
