/*
 * Wraps the daily insulation alarm trend in a single-field response object.
 */
package com.alnevex.pojo.vo;

import lombok.Data;

@Data
public class InsulationAnomalyVO {
    private InsulationTrendVO insulationTrend; // 绝缘告警趋势
}
