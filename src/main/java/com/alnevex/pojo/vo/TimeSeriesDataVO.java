package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * Holds timestamp strings and Double values in two lists, the same shape as SohVO.
 */
@Data
public class TimeSeriesDataVO {
    private List<String> timestamps;
    private List<Double> values;
}
