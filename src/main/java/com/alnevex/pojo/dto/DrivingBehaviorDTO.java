/*
 * Bundles driving statistics: three name/value distributions, an average energy figure and an
 * energy trend.
 */
package com.alnevex.pojo.dto;

import java.util.List;

import lombok.Data;

@Data
public class DrivingBehaviorDTO {
    private List<NameValueDTO> totalMileageDistribution;
    private List<NameValueDTO> dailyMileageDistribution;
    private List<NameValueDTO> speedDistribution;
    private Double avgEnergyConsumption;
    private EnergyTrend energyTrend;

    @Data
    public static class NameValueDTO {
        private String name;
        private Integer value;
    }

    @Data
    public static class EnergyTrend {
        /**
         * Timestamps are plain strings, so their format is set by whoever fills this list.
         */
        private List<String> timestamps;
        private List<Double> values;
    }
}
