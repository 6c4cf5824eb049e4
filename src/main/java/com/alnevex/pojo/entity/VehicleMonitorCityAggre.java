/*
 * Holds one day's monitoring totals for a province and city pair: model count, vehicle count,
 * normal and abnormal counts and their ratios. Lombok @Data supplies the accessors, equals and
 * hashCode. Counts and ratios are Strings, and nothing here checks that they agree with each
 * other.
 */
package com.alnevex.pojo.entity;

import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 城市监测数据
 */

@Data
public class VehicleMonitorCityAggre {

    /**
     * Date the aggregate covers, as opposed to createTime, which records when the row was written.
     */
    private LocalDate day;

    // 所属省级行政区（自治区/直辖市）
    private String province;
    // 所属市级行政区
    private String city;

    // 监测车型数
    private String monitoredModelCount;

    // 总监测车辆数
    private String vehicleCount;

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
     * Needed because declaring the all-args constructor removes Java's implicit default
     * constructor.
     */
    public VehicleMonitorCityAggre() {
    }

    /**
     * Argument order is day, province, city, then counts before ratios; every middle argument is a
     * String, so a misordered call still compiles.
     */
    public VehicleMonitorCityAggre(LocalDate day, String province, String city, String monitoredModelCount, String vehicleCount, String normalVehicleCount, String abnormalVehicleCount, String normalRatio, String abnormalRatio, LocalDateTime createTime) {
        this.day = day;
        this.province = province;
        this.city = city;
        this.monitoredModelCount = monitoredModelCount;
        this.vehicleCount = vehicleCount;
        this.normalVehicleCount = normalVehicleCount;
        this.abnormalVehicleCount = abnormalVehicleCount;
        this.normalRatio = normalRatio;
        this.abnormalRatio = abnormalRatio;
        this.createTime = createTime;
    }
}
