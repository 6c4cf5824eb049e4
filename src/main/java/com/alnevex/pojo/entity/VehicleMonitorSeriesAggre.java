/*
 * Same shape as the city aggregate, but grouped by car series instead of province and city. The
 * total vehicle count is named monitoredVehicleCount here rather than vehicleCount. Counts and
 * ratios are Strings, and Lombok @Data generates the accessors.
 */
package com.alnevex.pojo.entity;

import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 车系监测数据
 */

@Data
public class VehicleMonitorSeriesAggre {
    // 年月日
    private LocalDate day;
    // 车系
    private String carSeries;
    // 监测车型数
    private String monitoredModelCount;
    // 总监测车辆数
    private String monitoredVehicleCount;
    // 监测车辆正常数
    private String normalVehicleCount;
    // 监测车辆异常数
    private String abnormalVehicleCount;
    // 正常车辆占比
    private String normalRatio;
    // 异常车辆占比
    private String abnormalRatio;
    // 数据写入时间
    private LocalDateTime createTime;

    /**
     * Gives a no-arg construction path alongside the nine-argument constructor.
     */
    public VehicleMonitorSeriesAggre() {
    }

    /**
     * Seven adjacent String parameters are assigned by position; the compiler does not catch
     * swapping normalRatio and abnormalRatio.
     */
    public VehicleMonitorSeriesAggre(LocalDate day, String carSeries, String monitoredModelCount, String monitoredVehicleCount, String normalVehicleCount, String abnormalVehicleCount, String normalRatio, String abnormalRatio, LocalDateTime createTime) {
        this.day = day;
        this.carSeries = carSeries;
        this.monitoredModelCount = monitoredModelCount;
        this.monitoredVehicleCount = monitoredVehicleCount;
        this.normalVehicleCount = normalVehicleCount;
        this.abnormalVehicleCount = abnormalVehicleCount;
        this.normalRatio = normalRatio;
        this.abnormalRatio = abnormalRatio;
        this.createTime = createTime;
    }
}
