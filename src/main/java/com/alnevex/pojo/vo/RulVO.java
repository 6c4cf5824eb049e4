/*
 * Holds a fitted history series and a future extrapolation series, both in the shared time-series
 * object.
 */
package com.alnevex.pojo.vo;

import lombok.Data;

@Data
public class RulVO {
    private TimeSeriesDataVO historyFit; // 复用通用时序VO
    private TimeSeriesDataVO futureExtrapolation;
}
