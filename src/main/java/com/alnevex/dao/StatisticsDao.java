/*
 * MyBatis mapper for the statistics pages. Most queries come in pairs, one over all vehicles and
 * one filtered by a car series string, and the caller chooses which to call. The range queries
 * take their start and end dates as strings and pass them to the SQL unchanged.
 */
package com.alnevex.dao;

import com.alnevex.pojo.dto.MaintenanceDTO;
import com.alnevex.pojo.dto.MapDataDTO;
import com.alnevex.pojo.dto.SeriesTrendDTO;
import com.alnevex.pojo.dto.StatisticsOverviewDTO;
import com.alnevex.pojo.dto.VehicleListItemDTO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StatisticsDao {
    List<String> selectDistinctCarSeries();
    StatisticsOverviewDTO selectOverviewForAll();
    StatisticsOverviewDTO selectOverviewBySeries(@Param("carSeries") String carSeries);
    List<MapDataDTO> selectVehicleDistributionForAll();
    List<MapDataDTO> selectVehicleDistributionBySeries(@Param("carSeries") String carSeries);
    MaintenanceDTO selectLatestMaintenanceStats();
    List<Map<String, Object>> selectDailyChargeStats(String carSeries, String startDate, String endDate);
    List<Map<String, Object>> selectDailyMileageDistribution(String carSeries, String startDate, String endDate);
    /**
     * Takes several series at once, so the statement receives a list rather than a single series
     * string.
     */
    List<SeriesTrendDTO> selectMultiSeriesTrend(List<String> carSeries, String period);
    List<VehicleListItemDTO> selectVehicleList(String carSeries, String vin);

    /**
     * 统计指定车型的总行驶里程分布
     *
     * @param carSeries 车型名称
     * @return 包含里程区间和车辆数量的Map列表
     */
    List<Map<String, Object>> selectTotalMileageDistribution(String carSeries);

    /**
     * 统计车辆在指定时间范围内的平均行驶车速分布
     * @param carSeries 车型
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 包含速度区间和车辆数的Map列表
     */
    List<Map<String, Object>> selectSpeedDistribution(String carSeries, String startDate, String endDate);

    /**
     * 统计车辆在指定时间范围内的能量消耗
     * @param carSeries 车型
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 包含日期和能耗的Map列表
     */
    List<Map<String, Object>> selectEnergyTrend(String carSeries, String startDate, String endDate);
}
