/*
 * Wraps the fast-charge current series in the shared time-series view object.
 */
package com.alnevex.pojo.vo;

import lombok.Data;

@Data
public class ChargeCurrentVO {
    private TimeSeriesDataVO fastCharge; // 快速充电电流时序数据
}
