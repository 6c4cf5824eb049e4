/*
 * Serves fleet-level statistics from StatisticsDao, either returning DAO results directly or
 * reshaping rows of column-name maps into chart DTOs with parallel per-day lists. The car-series
 * value "ALL", in any case, selects whole-fleet queries for the overview and the vehicle
 * distribution. The other methods pass the series to the DAO unchanged. Vehicle listing is paged
 * with PageHelper, which pages the query issued right after startPage.
 */
package com.alnevex.service.Impl;

import com.alnevex.dao.StatisticsDao;
import com.alnevex.pojo.dto.ChargeProcessDTO;
import com.alnevex.pojo.dto.DrivingBehaviorDTO;
import com.alnevex.pojo.dto.MaintenanceDTO;
import com.alnevex.pojo.dto.MapDataDTO;
import com.alnevex.pojo.dto.SeriesTrendDTO;
import com.alnevex.pojo.dto.StatisticsOverviewDTO;
import com.alnevex.pojo.dto.VehicleListItemDTO;
import com.alnevex.service.StatisticsService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatisticsServiceImpl implements StatisticsService {

    @Autowired
    private StatisticsDao statisticsDao;

    @Override
    public List<String> getSeriesList(){
        return statisticsDao.selectDistinctCarSeries();
    }

    @Override
    public StatisticsOverviewDTO getOverview(String carSeries) {
        // Calling equalsIgnoreCase on the literal means a null carSeries does not throw here; it
        // falls through to the by-series query.
        if ("ALL".equalsIgnoreCase(carSeries)) {
            return statisticsDao.selectOverviewForAll();
        }
        return statisticsDao.selectOverviewBySeries(carSeries);
    }

    @Override
    public List<MapDataDTO> getVehicleDistribution(String carSeries) {
        if ("ALL".equalsIgnoreCase(carSeries)) {
            return statisticsDao.selectVehicleDistributionForAll();
        }
        return statisticsDao.selectVehicleDistributionBySeries(carSeries);
    }

    @Override
    public MaintenanceDTO getMaintenanceStats() {
        return statisticsDao.selectLatestMaintenanceStats();
    }

    @Override
    public ChargeProcessDTO getChargeProcessData(String carSeries, String start, String end) {
        List<Map<String, Object>> rawData = statisticsDao.selectDailyChargeStats(carSeries, start, end);

        ChargeProcessDTO dto = new ChargeProcessDTO();
        ChargeProcessDTO.ChargeDischargeData cd = new ChargeProcessDTO.ChargeDischargeData();
        ChargeProcessDTO.OverCurrentData oc = new ChargeProcessDTO.OverCurrentData();
        ChargeProcessDTO.SocData soc = new ChargeProcessDTO.SocData();

        // 初始化列表
        cd.setTimestamps(new ArrayList<>());
        cd.setSlowCharge(new ArrayList<>());
        cd.setFastCharge(new ArrayList<>());
        cd.setDischarge(new ArrayList<>());

        oc.setTimestamps(new ArrayList<>());
        oc.setRatio(new ArrayList<>());
        oc.setCount(new ArrayList<>()); // 初始化次数列表

        soc.setTimestamps(new ArrayList<>());
        soc.setDailyStart(new ArrayList<>());
        soc.setDailyEnd(new ArrayList<>());

        double totalStartSoc = 0, totalEndSoc = 0;

        for (Map<String, Object> row : rawData) {
            // Row keys are the column aliases produced by the DAO query, and the cast expects the
            // day as a preformatted string.
            String day = (String) row.get("dayStr");

            // 1. 充放电
            cd.getTimestamps().add(day);
            // getOrDefault covers absent columns. Casting to Number accepts whatever numeric type
            // the driver returns, such as Long or BigDecimal, before narrowing it.
            cd.getSlowCharge().add(((Number) row.getOrDefault("slowCharge", 0)).intValue());
            cd.getFastCharge().add(((Number) row.getOrDefault("fastCharge", 0)).intValue());
            cd.getDischarge().add(((Number) row.getOrDefault("discharge", 0)).intValue());

            // 2. 过电流
            oc.getTimestamps().add(day);
            // 获取 Ratio
            oc.getRatio().add(((Number) row.getOrDefault("overCurrentRatio", 0.0)).doubleValue());
            // 获取 Count
            oc.getCount().add(((Number) row.getOrDefault("overCurrentCount", 0)).intValue());

            // 3. SOC
            soc.getTimestamps().add(day);
            double sSoc = ((Number) row.getOrDefault("avgStartSoc", 0.0)).doubleValue();
            double eSoc = ((Number) row.getOrDefault("avgEndSoc", 0.0)).doubleValue();

            soc.getDailyStart().add(sSoc);
            soc.getDailyEnd().add(eSoc);

            totalStartSoc += sSoc;
            totalEndSoc += eSoc;
        }

        // The period averages are unweighted means of the daily averages, e.g. days at 40 and 60
        // give 50 whatever the number of charges on each day. The empty check avoids dividing by
        // zero and reports 0.0 instead.
        if (!rawData.isEmpty()) {
            soc.setAvgStartSoc(totalStartSoc / rawData.size());
            soc.setAvgEndSoc(totalEndSoc / rawData.size());
        } else {
            soc.setAvgStartSoc(0.0);
            soc.setAvgEndSoc(0.0);
        }

        dto.setChargeDischarge(cd);
        dto.setOverCurrent(oc);
        dto.setSoc(soc);

        return dto;
    }

    @Override
    public DrivingBehaviorDTO getDrivingBehaviorData(String carSeries, String start, String end) {
        DrivingBehaviorDTO dto = new DrivingBehaviorDTO();

        // 1. 总里程分布
        dto.setTotalMileageDistribution(mapToNameValue(statisticsDao.selectTotalMileageDistribution(carSeries)));

        // 2. 日里程分布
        dto.setDailyMileageDistribution(mapToNameValue(statisticsDao.selectDailyMileageDistribution(carSeries, start, end)));

        // 3. 速度分布
        dto.setSpeedDistribution(mapToNameValue(statisticsDao.selectSpeedDistribution(carSeries, start, end)));

        // 4. 能耗趋势
        List<Map<String, Object>> trendData = statisticsDao.selectEnergyTrend(carSeries, start, end);
        DrivingBehaviorDTO.EnergyTrend trend = new DrivingBehaviorDTO.EnergyTrend();
        trend.setTimestamps(new ArrayList<>());
        trend.setValues(new ArrayList<>());

        double totalEnergy = 0;
        for (Map<String, Object> map : trendData) {
            trend.getTimestamps().add((String) map.get("dayStr"));
            // Unlike the charge rows, avgEnergy is read without a default, so every trend row must
            // carry that column.
            double val = ((Number) map.get("avgEnergy")).doubleValue();
            trend.getValues().add(val);
            totalEnergy += val;
        }
        dto.setEnergyTrend(trend);

        // Same unweighted mean of daily values; an empty range reports 0 instead of dividing by
        // zero.
        dto.setAvgEnergyConsumption(trendData.isEmpty() ? 0 : totalEnergy / trendData.size());

        return dto;
    }

    // Helper method
    private List<DrivingBehaviorDTO.NameValueDTO> mapToNameValue(List<Map<String, Object>> list) {
        // Each row must provide "name" as a string and "value" as a number, which is narrowed to
        // int.
        return list.stream().map(m -> {
            DrivingBehaviorDTO.NameValueDTO nv = new DrivingBehaviorDTO.NameValueDTO();
            nv.setName((String) m.get("name"));
            nv.setValue(((Number) m.get("value")).intValue());
            return nv;
        }).collect(Collectors.toList());
    }


    @Override
    public PageInfo<VehicleListItemDTO> getVehicleList(int page, int pageSize, String carSeries, String vin) {
        // startPage applies only to the next query on this thread. PageInfo reads the total count
        // and page details from the list that query returns.
        PageHelper.startPage(page, pageSize);
        List<VehicleListItemDTO> list = statisticsDao.selectVehicleList(carSeries, vin);
        return new PageInfo<>(list);
    }

    // 导出查询（不分页）
    @Override
    public List<VehicleListItemDTO> getVehicleListForExport(String carSeries, String vin) {
        // Same query as getVehicleList but without startPage, so every matching row is returned.
        return statisticsDao.selectVehicleList(carSeries, vin);
    }

    @Override
    public List<SeriesTrendDTO> getMultiSeriesTrend(String seriesStr, int days) {
        // Series names are split on commas without trimming, so "A, B" passes " B" to the query.
        List<String> seriesList = Arrays.asList(seriesStr.split(","));
        // The start date is today in the server's default time zone minus the given days, in ISO
        // form; days = 7 gives the date seven days before today.
        String startDate = LocalDate.now().minusDays(days).toString();
        return statisticsDao.selectMultiSeriesTrend(seriesList, startDate);
    }
}
