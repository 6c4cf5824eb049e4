/*
 * Holds fast and slow charge totals for one day of the week.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

// 一周内各日的快充、慢充总数
@Data
public class WeeklyChargeStatsDTO {
    private Integer dayOfWeek;
    private Long fastChargeTotal;
    private Long slowChargeTotal;
}
