/*
 * MyBatis mapper that supplies dashboard figures: vehicle counts, chart series, charge and
 * maintenance summaries, and rankings. Each method maps by name to a mapper statement whose SQL is
 * defined outside this interface.
 */
package com.alnevex.dao;

import com.alnevex.pojo.dto.DailyCycleSummaryDTO;
import com.alnevex.pojo.dto.MaintenanceSummaryDTO;
import com.alnevex.pojo.dto.MonthlyChargeCycleDTO;
import com.alnevex.pojo.dto.WeeklyChargeStatsDTO;
import com.alnevex.pojo.vo.ChargeHealthKpiVO;
import com.alnevex.pojo.vo.ChartDataItemVO;
import com.alnevex.pojo.vo.VehicleProvinceDistributionVO;

import java.time.LocalDate;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DashboardDao {

    /**
     * 获取总车辆数
     */
    long countTotalVehicles();

    /**
     * 获取车辆预警（总数）
     */
    long countWarningVehicles();

    /**
     * 获取最新的已推送维保总数
     */
    Long getLatestTotalPushedMaintenanceCount();

    List<ChartDataItemVO> countAbnormalVehiclesByProvince();

    List<ChartDataItemVO> getMileageDistribution();

    /**
     * Because the return type is the wrapper Double, an average with no source rows can come back
     * as null.
     */
    Double getAvgDailyMileage();

    Double getAvgPowerConsumption();

    List<ChartDataItemVO> getBrandDistribution();

    List<WeeklyChargeStatsDTO> getWeeklyChargeStats();

    ChargeHealthKpiVO getChargeHealthKpisForLast7Days();

    List<MonthlyChargeCycleDTO> getChargeCyclesForLast6Months();

    MaintenanceSummaryDTO getLatestMaintenanceSummary();

    long countOnlineVehicles();

    /**
     * 获取一段时间内故障车辆的日度周期汇总数据
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 日度周期汇总数据列表
     */
    List<DailyCycleSummaryDTO> getFaultVehicleCycleSummary(@Param("startDate") LocalDate startDate,
                                                           @Param("endDate") LocalDate endDate);

    List<ChartDataItemVO> getVehicleModelDistribution();

    List<ChartDataItemVO> getRanking(@Param("dimensionColumn") String dimensionColumn, @Param("metric") String metric);

    List<VehicleProvinceDistributionVO> selectVehicleCountByProvince(String status);
}
