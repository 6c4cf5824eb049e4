/*
 * Holds one row of charging, mileage, energy and speed figures for a date and model. Lombok @Data
 * generates accessors, and Jackson maps the annotated fields to snake_case JSON names.
 */
package com.alnevex.pojo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

// 车系运营趋势统计
@Data
public class SeriesTrendDTO {
    private String date;
    private String model;
    @JsonProperty("fast_charge_count")
    private Integer fastChargeCount;
    @JsonProperty("slow_charge_count")
    private Integer slowChargeCount;
    @JsonProperty("discharge_count")
    private Integer dischargeCount;
    @JsonProperty("daily_mileage")
    private Double dailyMileage;
    @JsonProperty("energy_consumption")
    private Double energyConsumption;
    @JsonProperty("avg_speed")
    private Double avgSpeed;
}
