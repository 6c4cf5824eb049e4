/*
 * Holds one vehicle's details, mostly as strings, plus an integer fault status; Lombok @Data
 * generates accessors.
 */
package com.alnevex.pojo.vo;

import lombok.Data;

// 单辆车辆的信息及故障状态
@Data
public class VehicleInfoVO {
    private String carSeries;
    private Integer faultStatus;
    private String productionDate;
    private String runningDays;
    private String province;
    private String city;
    private String estimatedRange;

}
