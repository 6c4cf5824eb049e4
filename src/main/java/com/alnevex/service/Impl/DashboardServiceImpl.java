/*
 * Answers each dashboard query by calling DashboardDao, mostly passing results straight through. A
 * few methods do the work themselves. The health rate is computed from two counts, and weekly
 * charge totals are placed into seven weekday slots. Monthly and daily rows are split column by
 * column into aligned lists for the chart objects, a missing maintenance summary is replaced by an
 * empty one, and ranking names are checked against fixed tables before any query runs. The class
 * holds no state besides the injected DAO and its constant tables.
 */
package com.alnevex.service.Impl;

import com.alnevex.dao.DashboardDao;
import com.alnevex.pojo.dto.DailyCycleSummaryDTO;
import com.alnevex.pojo.dto.MaintenanceSummaryDTO;
import com.alnevex.pojo.dto.MonthlyChargeCycleDTO;
import com.alnevex.pojo.dto.WeeklyChargeStatsDTO;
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
import com.alnevex.service.DashboardService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Dashboard figures. Vehicles are counted by their latest basic-info row; the weekly and monthly
 * charts are reshaped here into label and value lists.
 */
@Service
public class DashboardServiceImpl implements DashboardService {

    /**
     * Chart x labels, Monday first; their order must match the slot index used in
     * getChargeBehavior.
     */
    private static final List<String> WEEKDAY_LABELS = List.of("周一", "周二", "周三", "周四", "周五", "周六", "周日");

    /**
     * Ranking dimensions and the column each one groups by; any other dimension gets no ranking.
     */
    private static final Map<String, String> RANKING_COLUMNS = Map.of(
            "province", "province",
            "city", "city",
            "series", "car_series");

    /**
     * Accepted metric names; getRanking passes the caller's string unchanged, so each name here
     * must be one the DAO handles.
     */
    private static final List<String> RANKING_METRICS = List.of("count", "fault", "mileage");

    @Autowired
    private DashboardDao dashboardDao;

    @Override
    public VehicleStatusStatsVO getVehicleStatusStats() {
        // Three separate DAO calls; the test fleet gives 3 total, 1 warning and 12 pushed
        // maintenances.
        return new VehicleStatusStatsVO(
                dashboardDao.countTotalVehicles(),
                dashboardDao.countWarningVehicles(),
                dashboardDao.getLatestTotalPushedMaintenanceCount());
    }

    @Override
    public List<ChartDataItemVO> getRegionRiskDistribution() {
        // Passed through; any ordering and the choice of day come from the DAO query.
        return dashboardDao.countAbnormalVehiclesByProvince();
    }

    @Override
    public HealthAssessmentVO getHealthAssessment() {
        long total = dashboardDao.countTotalVehicles();
        long warning = dashboardDao.countWarningVehicles();
        // Example: 3 vehicles with 1 warning give healthy 2 and rate round(2 * 10000.0 / 3) /
        // 100.0 = round(6666.67) / 100.0 = 66.67.
        long healthy = total - warning;
        // Percent of healthy vehicles, two decimals; 0 when there are no vehicles.
        double rate = total == 0 ? 0.0 : Math.round(healthy * 10000.0 / total) / 100.0;
        return new HealthAssessmentVO(healthy, warning, rate);
    }

    @Override
    public UsageIntensityVO getUsageIntensity() {
        // Mileage buckets and the two averages come from three separate DAO calls.
        return new UsageIntensityVO(
                dashboardDao.getMileageDistribution(),
                dashboardDao.getAvgDailyMileage(),
                dashboardDao.getAvgPowerConsumption());
    }

    @Override
    public List<ChartDataItemVO> getBrandDistribution() {
        return dashboardDao.getBrandDistribution();
    }

    @Override
    public ChargeBehaviorVO getChargeBehavior() {
        // Seven slots, Monday first; a weekday without rows stays 0.
        Long[] fast = new Long[7];
        // Boxed arrays are filled with 0L so weekdays missing from the query answer 0 instead of
        // null.
        Long[] slow = new Long[7];
        Arrays.fill(fast, 0L);
        Arrays.fill(slow, 0L);
        for (WeeklyChargeStatsDTO stats : dashboardDao.getWeeklyChargeStats()) {
            // Weekday numbers run from 1 for Monday to 7 for Sunday, giving index 0 to 6; a number
            // outside that range throws ArrayIndexOutOfBoundsException.
            int i = stats.getDayOfWeek() - 1;
            // A null total becomes 0; if two rows share a weekday, the later row overwrites the
            // earlier one.
            fast[i] = stats.getFastChargeTotal() == null ? 0L : stats.getFastChargeTotal();
            slow[i] = stats.getSlowChargeTotal() == null ? 0L : stats.getSlowChargeTotal();
        }
        // Arrays.asList wraps the arrays as fixed-size lists in slot order, Monday to Sunday.
        return new ChargeBehaviorVO(WEEKDAY_LABELS, Arrays.asList(fast), Arrays.asList(slow));
    }

    @Override
    public ChargeHealthKpiVO getChargeHealthKpis() {
        return dashboardDao.getChargeHealthKpisForLast7Days();
    }

    @Override
    public ChargeCycleTrendVO getChargeCycleTrend() {
        // All four lists grow together, so index i in each refers to the same month, in the DAO's
        // row order; the test expects the oldest month first.
        ChargeCycleTrendVO vo = new ChargeCycleTrendVO(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (MonthlyChargeCycleDTO month : dashboardDao.getChargeCyclesForLast6Months()) {
            vo.getXLabels().add(month.getMonth());
            vo.getCharge().add(month.getTotalCharge());
            vo.getDischarge().add(month.getTotalDischarge());
            vo.getOvercurrent().add(month.getTotalOvercurrent());
        }
        return vo;
    }

    @Override
    public List<KpiDataVO> getCoreKpis() {
        // A null answer means there is no maintenance row; the empty DTO then supplies its default
        // values for the three maintenance KPIs instead of causing a NullPointerException.
        MaintenanceSummaryDTO summary = dashboardDao.getLatestMaintenanceSummary();
        if (summary == null) {
            summary = new MaintenanceSummaryDTO();
        }
        // Immutable list in a fixed order: total, online, cumulative savings, total pushes, this
        // month's maintenance.
        return List.of(
                new KpiDataVO("总车辆数", dashboardDao.countTotalVehicles(), "辆"),
                new KpiDataVO("在线车辆数", dashboardDao.countOnlineVehicles(), "辆"),
                new KpiDataVO("累计节省费用", summary.getCumulativeSavings(), "元"),
                new KpiDataVO("累计推送数", summary.getTotalPushCount(), "次"),
                new KpiDataVO("当月保养数", summary.getMonthlyMaintenanceCount(), "次"));
    }

    @Override
    public List<VehicleProvinceDistributionVO> getVehicleDistribution(String status) {
        // status goes to the DAO unchanged.
        return dashboardDao.selectVehicleCountByProvince(status);
    }

    @Override
    public FaultVehicleChargeCycleVO getFaultVehicleChargeCycleTrend(int days) {
        // The range runs from days before today up to today, by the JVM's default time zone;
        // days=3 passes three days ago and today to the DAO.
        LocalDate today = LocalDate.now();
        FaultVehicleChargeCycleVO.SeriesData series =
                new FaultVehicleChargeCycleVO.SeriesData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        FaultVehicleChargeCycleVO vo = new FaultVehicleChargeCycleVO(new ArrayList<>(), series);
        // Each daily row adds one timestamp and one entry to each of the three series lists,
        // keeping all four aligned.
        for (DailyCycleSummaryDTO day : dashboardDao.getFaultVehicleCycleSummary(today.minusDays(days), today)) {
            // The test expects the ISO yyyy-MM-dd form here.
            vo.getTimestamps().add(day.getDay().toString());
            series.getCharge().add(day.getChargeCount());
            series.getDischarge().add(day.getDischargeCount());
            series.getOvercurrent().add(day.getOvercurrentCount());
        }
        return vo;
    }

    @Override
    public List<ChartDataItemVO> getVehicleModelDistribution() {
        return dashboardDao.getVehicleModelDistribution();
    }

    @Override
    public List<ChartDataItemVO> getRanking(String dimension, String metric) {
        // Maps a public name to its column; series becomes car_series, while brand has no entry
        // and gets an empty list.
        String column = RANKING_COLUMNS.get(dimension);
        // Both checks run before any query, so only the three listed columns and three listed
        // metrics reach getRanking.
        if (column == null || !RANKING_METRICS.contains(metric)) {
            return Collections.emptyList();
        }
        return dashboardDao.getRanking(column, metric);
    }
}
