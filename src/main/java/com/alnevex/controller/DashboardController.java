/*
 * Serves dashboard data under /api/dashboard: vehicle status counts, regional risk, health, usage
 * and charging indicators, brand and model distributions, trends and rankings. Every handler makes
 * one DashboardService call and wraps whatever it returns in Result.success, so no error result is
 * built here and any exception from the service propagates out of the handler. Only three
 * endpoints take query parameters; the rest return fixed snapshots.
 */
package com.alnevex.controller;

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
import com.alnevex.result.Result;
import com.alnevex.service.DashboardService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/dashboard")
public class DashboardController {

    /**
     * Field-injected by Spring; every handler delegates to this one service.
     */
    @Autowired
    private DashboardService dashboardService;

    /**
     * 获取车辆运行状态统计
     */
    @GetMapping("/stats/vehicle-status")
    public Result<VehicleStatusStatsVO> getVehicleStatusStats() {
        VehicleStatusStatsVO stats = dashboardService.getVehicleStatusStats();
        return Result.success(stats);
    }

    /**
     * 获取车辆区域风险分布
     */
    @GetMapping("/distribution/region-risks")
    public Result<List<ChartDataItemVO>> getRegionRiskDistribution() {
        // Region risks, brands, vehicle models and ranking all return a ChartDataItemVO list, so
        // one chart data shape serves these four endpoints.
        List<ChartDataItemVO> distribution = dashboardService.getRegionRiskDistribution();
        return Result.success(distribution);
    }

    /**
     * 获取车辆健康评估
     */
    @GetMapping("/stats/health-assessment")
    public Result<HealthAssessmentVO> getHealthAssessment() {
        HealthAssessmentVO assessmentData = dashboardService.getHealthAssessment();
        return Result.success(assessmentData);
    }

    /**
     * 获取车辆使用强度指标
     */
    @GetMapping("/kpis/usage-intensity")
    public Result<UsageIntensityVO> getUsageIntensity() {
        UsageIntensityVO data = dashboardService.getUsageIntensity();
        return Result.success(data);
    }

    /**
     * 获取车辆品牌分布
     */
    @GetMapping("/distribution/brands")
    public Result<List<ChartDataItemVO>> getBrandDistribution() {
        List<ChartDataItemVO> data = dashboardService.getBrandDistribution();
        return Result.success(data);
    }

    /**
     * 获取充电行为统计
     */
    @GetMapping("/stats/charge-behavior")
    public Result<ChargeBehaviorVO> getChargeBehavior() {
        ChargeBehaviorVO data = dashboardService.getChargeBehavior();
        return Result.success(data);
    }

    /**
     * 获取充电健康指标
     */
    @GetMapping("/kpis/charge-health")
    public Result<ChargeHealthKpiVO> getChargeHealthKpis() {
        ChargeHealthKpiVO data = dashboardService.getChargeHealthKpis();
        return Result.success(data);
    }

    /**
     * 获取充电周期趋势
     */
    @GetMapping("/trends/charge-cycles")
    public Result<ChargeCycleTrendVO> getChargeCycleTrend() {
        // Takes no parameters, unlike the fault-vehicle trend below, which is limited by a days
        // window.
        ChargeCycleTrendVO data = dashboardService.getChargeCycleTrend();
        return Result.success(data);
    }

    /**
     * 获取核心指标汇总
     */
    @GetMapping("/kpis/summary")
    public Result<List<KpiDataVO>> getCoreKpis() {
        // Unlike the other kpis endpoints, this returns a list of KpiDataVO items instead of a
        // single object.
        List<KpiDataVO> data = dashboardService.getCoreKpis();
        return Result.success(data);
    }

    /**
     * 获取车辆省份分布
     */
    @GetMapping("/distribution/vehicles")
    public Result<List<VehicleProvinceDistributionVO>> getVehicles(@RequestParam(required = false) String status) {
        // status is optional, so it reaches the service as null when absent; an empty query value
        // such as status= arrives as an empty string instead.
        List<VehicleProvinceDistributionVO> list = dashboardService.getVehicleDistribution(status);
        return Result.success(list);
    }

    /**
     * 获取故障车辆对应的充电周期趋势
     */
    @GetMapping("/trends/fault-vehicle-charge-cycles")
    public Result<FaultVehicleChargeCycleVO> getFaultVehicleChargeCycleTrend(@RequestParam("days") int days) {
        // days is required and bound as int, so Spring rejects a missing or non-numeric value
        // before this line runs; zero or negative values pass through unchecked.
        FaultVehicleChargeCycleVO data = dashboardService.getFaultVehicleChargeCycleTrend(days);
        return Result.success(data);
    }

    /**
     * 获取车辆车型分布
     */
    @GetMapping("/distribution/vehicle-models")
    public Result<List<ChartDataItemVO>> getVehicleModelDistribution() {
        List<ChartDataItemVO> data = dashboardService.getVehicleModelDistribution();
        return Result.success(data);
    }

    /**
     * 获取车辆排行
     */
    @GetMapping("/ranking")
    public Result<List<ChartDataItemVO>> getRanking(@RequestParam("dimension") String dimension, @RequestParam("metric") String metric) {
        // Both dimension and metric are required and passed on as raw strings; this controller
        // does not check their values.
        List<ChartDataItemVO> data = dashboardService.getRanking(dimension, metric);
        return Result.success(data);
    }
}
