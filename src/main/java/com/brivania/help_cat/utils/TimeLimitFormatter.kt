package com.brivania.help_cat.utils

import android.text.TextUtils

/**
 * 时效格式化工具
 * 将编码转换为中文描述
 */
object TimeLimitFormatter {
    
    /**
     * 格式化时效
     * 
     * @param timeLimit 时效编码（1-9）
     * @return 中文描述
     * 
     * 编码说明：
     * 1 - 5分钟
     * 2 - 10分钟
     * 3 - 20分钟
     * 4 - 30分钟
     * 5 - 1小时
     * 6 - 2小时
     * 7 - 3小时
     * 8 - 6小时
     * 9 - 12小时
     */
    fun formatTimeLimit(timeLimit: String): String {
        return if (TextUtils.isEmpty(timeLimit)) {
            "5分钟"
        } else {
            when (timeLimit) {
                "1" -> "5分钟"
                "2" -> "10分钟"
                "3" -> "20分钟"
                "4" -> "30分钟"
                "5" -> "1小时"
                "6" -> "2小时"
                "7" -> "3小时"
                "8" -> "6小时"
                "9" -> "12小时"
                else -> "5分钟"
            }
        }
    }
}
