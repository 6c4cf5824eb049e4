/*
 * Daily insulation data: per-date anomaly flags and insulation levels, both as integer lists.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class InsulationTrendVO {
    private List<String> timestamps; // 日期列表
    private List<Integer> anomalyFlags; // 每日绝缘异常标记
    private List<Integer> levels; // 每日绝缘等级
}
