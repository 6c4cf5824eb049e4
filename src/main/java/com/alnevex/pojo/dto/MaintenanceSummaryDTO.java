/*
 * Summary figures are held as strings, unlike the Integer counts in MaintenanceDTO.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

@Data
public class MaintenanceSummaryDTO {
    private String cumulativeSavings; // 累计节省费用
    private String totalPushCount;     // 累计推送总数
    private String monthlyMaintenanceCount; // 当月保养数量
}
