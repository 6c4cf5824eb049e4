package com.alnevex.pojo.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 电压总分析算法对象
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class VoltageAnomalyAlgorithm  {


    private String vin;//车辆id
    private LocalDate day;//年月日:yyyy-MM-dd
    private String warningTime;//预警时间
    /**
     * Metrics are kept as strings, so numeric comparison, sorting or arithmetic needs parsing
     * first, and a blank or null value must be handled there.
     */
    private String dailyVoltageStd;//当日电压标准差
    private String continuousAbnormalDays;//连续异常天数
    private String outlierCellIds;//离群电芯
    private String cellVoltageData;//电压矩阵
    private String maxVCell;//最高电压电芯
    private String minVCell;// 最低电压电芯
    private String maxV;//最高电压
    private String minV;//最低电压
    private String maxRangeV;//最大压差
    /**
     * Lombok generates getVCenterMaxMax here, so tools deriving names from accessors may not see
     * vCenterMaxMax.
     */
    private String vCenterMaxMax;//电压中心最大值
    private String vCenterMinMin;//电压中心最小值
    private String vRangeUpMax;//压差上限值
    private String vRangeUpMin;// 压差下限值
    private String overVoltCount;//超出上限时间次数
    private String underVoltCount;//超出下限时间次数
    private String rangeVoltCount;//压差超出上限次数
    private String warningLevel;//预警等级
    private String minCorrValue;//最小相关系数
    private String maxCorrValue;//最大相关系数
    private LocalDateTime createTime;//数据跑出来的时间


}
