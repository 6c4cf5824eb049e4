/*
 * Holds thermal runaway warning data as lists of detection timestamps, risk levels and consecutive
 * risk day counts.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * 热失控预警 VO
 *
 */
@Data
public class ThermalRunawayVO {
    private List<String> timestamps;        // 检测时间戳
    private List<String> riskLevels;        // 风险等级
    private List<Integer> consecutiveRiskDays;  // 连续风险天数
}
