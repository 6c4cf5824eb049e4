/*
 * Bundles the daily voltage trend and the per-cell voltage trend into one response object.
 */
package com.alnevex.pojo.vo;

import lombok.Data;

@Data
public class VoltageAnomalyVO {
    private VoltageDailyTrendVO dailyAnalysisTrend;  // 每日分析图所需数据
    private VoltageCellTrendVO cellVoltageTrends;    // 电池节电压变化图所需数据
}
