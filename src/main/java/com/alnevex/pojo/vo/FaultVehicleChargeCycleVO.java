/*
 * Lombok data holder that pairs a timestamp list with a nested series object of weekly charge,
 * discharge and overcurrent anomaly counts.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FaultVehicleChargeCycleVO {
    private List<String> timestamps;       // 时间戳列表
    /**
     * The three count lists sit under this one property rather than beside the timestamps.
     */
    private SeriesData series;             // 多系列数据

    /** 多系列数据（充电、放电、过流） */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SeriesData {
        private List<Long> charge;         // 充电轨迹周异常数
        private List<Long> discharge;      // 放电轨迹周异常数
        private List<Long> overcurrent;    // 过流轨迹周异常数
    }
}
