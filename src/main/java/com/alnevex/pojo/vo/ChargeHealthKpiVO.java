/*
 * Lombok data holder for charging health KPIs: average start and end SOC, plus the weekly
 * overcurrent total.
 */
package com.alnevex.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChargeHealthKpiVO {
    private Double avgStartSoc;  // 平均起充SOC（%）
    private Double avgEndSoc;    // 平均结束SOC（%）
    private Long weeklyOvercurrent; // 周过流总数
}
