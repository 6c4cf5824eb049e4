/*
 * Holds one vehicle's battery algorithm results for a single day: SOH, SOC error rates, real and
 * extrapolated SOC and a thermal runaway flag, tied to a VIN and a date with the time the row was
 * written. Lombok @Data generates getters, setters, equals, hashCode and toString over all ten
 * fields. Every result except the flag is held as a String, so callers must parse it before doing
 * arithmetic.
 */
package com.alnevex.pojo.entity;

import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 存储车辆SOC和SOH算法的数据
 */

@Data
public class VehicleBatteryAlgorithm {

    // VIN码
    private String vin;

    // 数据日期
    private LocalDate day;

    // SOH算法结果值
    private String sohValue;

    // soc慢充低效率误差
    private String socSlowError;

    // soc快充低效率误差
    private String socFastError;

    // soc预测误差率
    private String socPredictionError;

    // 实时真实SOC
    private String actualSoc;

    // 算法外推SOC
    private String futureExtrapolation;

    // 热失控标志
    private Integer thermalRunawayFlag;

    // 数据写入时间
    private LocalDateTime createTime;

    /**
     * Java drops the implicit no-arg constructor once another one is declared, so this is needed
     * for new VehicleBatteryAlgorithm() to compile; every field starts as null.
     */
    public VehicleBatteryAlgorithm() {
    }

    /**
     * Fields are assigned by position, and several neighbouring parameters are Strings, so
     * swapping socSlowError and socFastError still compiles but stores them in the wrong fields.
     */
    public VehicleBatteryAlgorithm(String vin, LocalDate day, String sohValue, String socSlowError, String socFastError, String socPredictionError, String actualSoc, String futureExtrapolation, Integer thermalRunawayFlag, LocalDateTime createTime) {
        this.vin = vin;
        this.day = day;
        this.sohValue = sohValue;
        this.socSlowError = socSlowError;
        this.socFastError = socFastError;
        this.socPredictionError = socPredictionError;
        this.actualSoc = actualSoc;
        this.futureExtrapolation = futureExtrapolation;
        this.thermalRunawayFlag = thermalRunawayFlag;
        this.createTime = createTime;
    }
}
