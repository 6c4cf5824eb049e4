/*
 * Monthly charge, discharge and overcurrent totals, whose primitive longs default to zero and are
 * never null.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

@Data
public class MonthlyChargeCycleDTO {
    private String month;
    private long totalCharge;
    private long totalDischarge;
    private long totalOvercurrent;
}
