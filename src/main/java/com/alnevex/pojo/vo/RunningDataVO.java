package com.alnevex.pojo.vo;

import lombok.Data;

/**
 * 运行数据 VO
 *
 */
@Data
public class RunningDataVO {

    /**
     * 最大充电电流数据
     */
    private ChargeCurrentVO maxChargeCurrent;

    /**
     * 电压极值数据
     */
    private VoltageExtremeVO voltageExtreme;

    /**
     * 充电温度数据
     */
    private ChargeTempVO chargeTemperature;
}
