/*
 * Picks one vehicle by VIN and a date range for every DetailService query except getVehicleInfo.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

// 单辆车查询条件，日期格式 yyyy-MM-dd
@Data
public class VehicleReq {
    private String vin;
    private String startDate;
    private String endDate;
}
