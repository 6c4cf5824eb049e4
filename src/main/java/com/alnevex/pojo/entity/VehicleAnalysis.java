package com.alnevex.pojo.entity;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 车辆数据分析实体类
 * 存储经过分析处理的字段数据
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VehicleAnalysis {
    // 基础字段
    /**
     * VIN码（车辆识别码）
     */
    private String vin;

    /**
     * 日期
     */
    private LocalDate day;

    // 里程与充放电类
    /**
     * 90天累计行驶里程
     */
    private String totalMileage90d;
    /**
     * 90天充电总次数
     */
    private String chargeCount90d;

    /**
     * 90天放电总次数
     */
    private String dischargeCount90d;

    /**
     * 日均行驶里程
     */
    private String dailyAvgMileage;

    // 驾驶效率类
    /**
     * 单位里程能耗
     */
    private String energyConsumption;

    /**
     * 90天平均车速
     */
    private String avgSpeed90d;

    /**
     * 充电起始SOC
     */
    private String chargeStartSoc;

    /**
     * 充电结束SOC
     */
    private String chargeEndSoc;

    /**
     * 快速充电次数
     */
    private String fastChargeCount;

    /**
     * 慢速充电次数
     */
    private String slowChargeCount;

    // 安全使用类
    /**
     * 过流总次数
     */
    private String overCurrentCount;

    /**
     * 过流触发率
     */
    private String overCurrentRatio;

    /**
     * 车辆总运行时长
     */
    private String vehicleRunTime;
    /**
     * 数据创建时间
     */
    private LocalDateTime createTime;

}
