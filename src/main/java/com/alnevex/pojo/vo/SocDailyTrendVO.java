/*
 * Carries a daily SOC prediction error trend as lists of timestamps, errors, predicted and actual
 * values.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * 每日预测误差趋势 VO
 *
 */
@Data
public class SocDailyTrendVO {
    private List<String> timestamps;
    private List<Double> errorValues;
    private List<Double> predSocs;
    private List<Double> actualSocs;
}
