/*
 * Lombok-generated data holder for one day's charge, discharge and overcurrent counts.
 */
package com.alnevex.pojo.dto;

import java.time.LocalDate;

import lombok.Data;

@Data
public class DailyCycleSummaryDTO {
    private LocalDate day;
    private Long chargeCount;
    private Long dischargeCount;
    private Long overcurrentCount;
}
