package com.alnevex.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 使用强度评估 VO
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UsageIntensityVO {
    // 趋势统计：里程分布区间
    private List<ChartDataItemVO> mileageDistribution;
    // 卡片统计：平均日里程
    private Double avgDailyMileage;
    // 卡片统计：平均能耗
    private Double avgPowerConsumption;

}
