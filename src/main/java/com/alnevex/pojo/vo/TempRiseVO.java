package com.alnevex.pojo.vo;

import lombok.Data;

/**
 * 温升分析 VO
 *
 * 展示温升分析结果，包含：
 * 1. 每日分析趋势
 * 2. 探针温度趋势
 *
 */
@Data
public class TempRiseVO {

    // ==================== 每日分析趋势 ====================

    /**
     * 每日分析趋势图数据
     */
    private TempRiseDailyTrendVO dailyAnalysisTrend;

    // ==================== 探针温度趋势 ====================

    /**
     * 探针温度趋势线图数据
     */
    private TempRiseProbeTrendVO probeTemperatureTrends;
}
