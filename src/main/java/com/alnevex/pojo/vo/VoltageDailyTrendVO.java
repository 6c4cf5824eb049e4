/*
 * Holds timestamps with separate lists of voltage differences, standard deviations, anomaly flags,
 * outlier cell IDs and consecutive-day counts.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class VoltageDailyTrendVO {
    private List<String> timestamps;
    private List<Double> voltageDiffs;
    private List<Double> voltageStdDevs;
    private List<Integer> anomalyFlags;
    /**
     * Arrays compare by identity, so the generated equals treats content-equal arrays as
     * different.
     */
    private List<String[]>  outlierCellIds;
    private List<Integer> consecutiveDays;
}
