/*
 * Holds one vehicle row. Fields with @JsonProperty use snake_case JSON names, and the rest keep
 * their Java names.
 */
package com.alnevex.pojo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

// 车辆列表中的一条记录
@Data
public class VehicleListItemDTO {
    private String vin;
    @JsonProperty("car_series")
    private String carSeries;
    private String province;
    private String status;
    @JsonProperty("total_mileage")
    private Double totalMileage;
    @JsonProperty("risk_score")
    private Double riskScore;
    /**
     * Kept as a String, so Jackson passes the time text through without date parsing.
     */
    @JsonProperty("last_online_time")
    private String lastOnlineTime;
}
