/*
 * Declares the dashboard queries: fleet status counts, region, brand, model and province
 * distributions, health and usage figures, charge behavior and cycle trends, core KPIs and
 * rankings. Each query answers a view object or a list of them.
 */
package com.alnevex.service;

import com.alnevex.pojo.vo.ChargeBehaviorVO;
import com.alnevex.pojo.vo.ChargeCycleTrendVO;
import com.alnevex.pojo.vo.ChargeHealthKpiVO;
import com.alnevex.pojo.vo.ChartDataItemVO;
import com.alnevex.pojo.vo.FaultVehicleChargeCycleVO;
import com.alnevex.pojo.vo.HealthAssessmentVO;
import com.alnevex.pojo.vo.KpiDataVO;
import com.alnevex.pojo.vo.UsageIntensityVO;
import com.alnevex.pojo.vo.VehicleProvinceDistributionVO;
import com.alnevex.pojo.vo.VehicleStatusStatsVO;

import java.util.List;

public interface DashboardService {

    VehicleStatusStatsVO getVehicleStatusStats();

    List<ChartDataItemVO> getRegionRiskDistribution();

    HealthAssessmentVO getHealthAssessment();

    UsageIntensityVO getUsageIntensity();

    List<ChartDataItemVO> getBrandDistribution();

    ChargeBehaviorVO getChargeBehavior();

    ChargeHealthKpiVO getChargeHealthKpis();

    ChargeCycleTrendVO getChargeCycleTrend();

    List<KpiDataVO> getCoreKpis();

    /**
     * status narrows which vehicles are counted; the tests use none, online, offline and fault.
     */
    List<VehicleProvinceDistributionVO> getVehicleDistribution(String status);

    /**
     * days sets how far before today the range starts.
     */
    FaultVehicleChargeCycleVO getFaultVehicleChargeCycleTrend(int days);

    List<ChartDataItemVO> getVehicleModelDistribution();

    /**
     * DashboardServiceImpl answers an empty list for a dimension or metric it does not know.
     */
    List<ChartDataItemVO> getRanking(String dimension, String metric);
}
