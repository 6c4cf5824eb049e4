/*
 * Carries charge-process check data in three groups, each pairing a timestamps list with value
 * lists. Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

import java.util.List;

/**
 * 充电过程体检数据
 */
@Data
public class ChargeProcessDTO {
    private ChargeDischargeData chargeDischarge; // 充放电情况
    private OverCurrentData overCurrent;       // 过流情况
    private SocData soc;                       // SOC趋势

    /**
     * Nothing here checks that timestamps and the three count lists have equal lengths; keeping
     * their indexes aligned is left to whoever fills them.
     */
    @Data
    public static class ChargeDischargeData {
        private List<String> timestamps;
        private List<Integer> slowCharge;
        private List<Integer> fastCharge;
        private List<Integer> discharge;
    }

    @Data
    public static class OverCurrentData {
        private List<String> timestamps;
        private List<Double> ratio;
        private List<Integer> count;
    }

    @Data
    public static class SocData {
        private Double avgStartSoc;
        private Double avgEndSoc;
        private List<String> timestamps;
        private List<Double> dailyStart;
        private List<Double> dailyEnd;
    }
}
