/*
 * Plain mutable bean for one vehicle's record: identity, dates, location, charging and discharging
 * figures and status; Lombok generates accessors, equals, hashCode, toString and both
 * constructors.
 */
package com.alnevex.pojo.entity;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VehicleBasicInfo {
    private String vin;
    private LocalDate day;
    private LocalDate productionDate;
    private String carSeries;
    private String province;
    private String city;
    /**
     * These figures are typed String, so no numeric checking or conversion happens here.
     */
    private String maxMileage;
    private String chargeMaxVoltageRange;
    private String chargeMaxTemp;
    private String chargeMinTemp;
    private String fastMaxCurrent;
    private String overCurrent;
    private String chrgMinStartSOC;
    private String endSOC;
    private String fastChrgCount;
    private String slowChrgCount;
    private String chrgCount;
    private String dischargeMinVoltage;
    private String dischargeMaxVoltage;
    private String dischargeMaxVoltageRange;
    private String avgSpeed;
    private String onlineStatus;
    private String faultStatus;
    private String estimatedRange;
    private LocalDateTime createTime;
}
