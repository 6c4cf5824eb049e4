/*
 * Carries three vehicle counts; the all-args constructor takes them in field order: total,
 * warning, maintained.
 */
package com.alnevex.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// 车辆状态统计信息
@Data
@AllArgsConstructor
@NoArgsConstructor
public class VehicleStatusStatsVO {
    private Long totalVehicles;
    private Long warningVehicles;
    private Long maintainedVehicles;
}
