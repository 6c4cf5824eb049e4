/*
 * Carries counts and ratios of monitored, normal and abnormal vehicles. Jackson reads and writes
 * each field under the snake_case name in its annotation.
 */
package com.alnevex.pojo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class StatisticsOverviewDTO {
    /**
     * Wrapper types let a figure absent from the JSON stay null rather than zero.
     */
    @JsonProperty("monitored_vehicle_count")
    private Integer monitoredVehicleCount;
    @JsonProperty("normal_vehicle_count")
    private Integer normalVehicleCount;
    @JsonProperty("abnormal_vehicle_count")
    private Integer abnormalVehicleCount;
    @JsonProperty("normal_ratio")
    private Double normalRatio;
    @JsonProperty("abnormal_ratio")
    private Double abnormalRatio;
}
