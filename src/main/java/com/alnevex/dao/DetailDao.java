package com.alnevex.dao;

import com.alnevex.pojo.entity.InsulationAnomalyAlgorithm;
import com.alnevex.pojo.entity.TemperatureRiseAlgorithm;
import com.alnevex.pojo.entity.VehicleBasicInfo;
import com.alnevex.pojo.entity.VehicleBatteryAlgorithm;
import com.alnevex.pojo.entity.VoltageAnomalyAlgorithm;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DetailDao {

/**
 * 查询车辆基础信息
 * @param vin 车辆vin码
 * @return
 */
    VehicleBasicInfo selectLatestBasicInfo(@Param("vin") String vin);
    /**
     * 查询仪表最新运行时间
     * @param vin 车辆vin码
     * @return 运行时间字符串
     */
    String selectLatestRunTime(@Param("vin") String vin);

    /**
     * 查询车辆基本信息列表
     * @param vin 车辆vin码
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 基本信息列表
     */
    List<VehicleBasicInfo> selectBasicInfoList(@Param("vin") String vin, @Param("startDate") String startDate, @Param("endDate") String endDate);

    /**
     * 查询车辆电池算法列表
     * @param vin 车辆vin码
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 电池算法列表
     */
    List<VehicleBatteryAlgorithm> selectBatteryAlgoList(@Param("vin") String vin, @Param("startDate") String startDate, @Param("endDate") String endDate);

    /**
     * 查询最新电池算法
     * @param vin 车辆vin码
     * @return 最新电池算法
     */
    VehicleBatteryAlgorithm selectLatestBatteryAlgo(@Param("vin") String vin);
    
    /**
     * 查询车辆电池算法
     * @param vin 车辆vin码
     * @param startDate 开始日期  
     * @param endDate 结束日期
     * @return 电池算法列表
     */
    List<VehicleBatteryAlgorithm> selectBatteryAlgo(@Param("vin") String vin, @Param("startDate") String startDate, @Param("endDate") String endDate);
    
    /**
     * 查询车辆温升算法
     * @param vin 车辆vin码
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 温升算法列表
     */
    List<TemperatureRiseAlgorithm> selectTempRiseAlgo(@Param("vin") String vin, @Param("startDate") String startDate, @Param("endDate") String endDate);

    /**
     * 查询车辆电压异常算法
     * @param vin 车辆vin码
     * @param startDate 开始日期  
     * @param endDate 结束日期
     * @return 电压异常算法列表
     */
    List<VoltageAnomalyAlgorithm> selectVoltageAlgo(@Param("vin") String vin, @Param("startDate") String startDate, @Param("endDate") String endDate);

    /**
     * 查询车辆绝缘异常算法
     * @param vin 车辆vin码
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 绝缘异常算法列表
     */
    List<InsulationAnomalyAlgorithm> selectInsulationAlgo(@Param("vin") String vin, @Param("startDate") String startDate, @Param("endDate") String endDate);

}
