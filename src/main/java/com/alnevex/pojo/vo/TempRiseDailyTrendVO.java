package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * 每日分析趋势 VO
 *
 */
@Data
public class TempRiseDailyTrendVO {
    // X轴标签：时间点
    private List<String> timestamps;

    // 左Y轴：异常数量 (0或1，表示是否异常)
    private List<Integer> anomalyFlags;

    // 右Y轴：等级 (0=无异常, 1=一级警报, 2=二级警报)
    private List<Integer> levels;

    // 额外数据：异常探针ID列表
    private List<String[]> abnormalProbeIds;
}
