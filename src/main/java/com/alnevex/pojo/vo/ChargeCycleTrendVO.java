/*
 * Lombok data holder for weekly anomaly counts of charge, discharge and overcurrent trajectories,
 * labelled by week on the x-axis.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChargeCycleTrendVO {
    private List<String> xLabels;   // X轴周标签
    private List<Long> charge;      // 充电轨迹周异常数
    private List<Long> discharge;   // 放电轨迹周异常数
    private List<Long> overcurrent; // 过流轨迹周异常数
}
