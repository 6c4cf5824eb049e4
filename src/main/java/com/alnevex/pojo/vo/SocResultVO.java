/*
 * Bundles an SOC estimation result: a daily error trend and error distribution entries.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * SOC估计结果 VO
 *
 */
@Data
public class SocResultVO {
    private SocDailyTrendVO dailyErrorTrend;
    private List<SocErrorDistributionVO> errorDistribution;
}
