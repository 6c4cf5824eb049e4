/*
 * Carries maximum and minimum temperature series against a list of timestamps.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class ChargeTempVO {
    private List<String> timestamps;
    private List<Double> maxTemps;
    private List<Double> minTemps;
}
