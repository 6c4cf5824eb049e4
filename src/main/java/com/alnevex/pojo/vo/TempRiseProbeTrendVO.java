package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * 探针温度趋势 VO
 *
 */
@Data
public class TempRiseProbeTrendVO {
    // X轴标签：时间点
    private List<String> timestamps;

    // 探针ID列表
    private List<String> probeIds;

    // Y轴数据：每个探针的温度值
    private List<List<Double>> values;
}
