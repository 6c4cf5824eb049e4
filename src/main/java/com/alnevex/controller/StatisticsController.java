/*
 * Serves per-series statistics under api/statistics: series names, an overview bundle, map
 * distribution, maintenance, charging and driving data, a paged vehicle list with CSV export, and
 * multi-series trends. Handlers pass request parameters straight to StatisticsService and wrap the
 * results in Result, except the export, which writes CSV text directly to the servlet response.
 * The mapping has no leading slash, and Spring still resolves it as /api/statistics.
 */
package com.alnevex.controller;

import com.alnevex.pojo.dto.ChargeProcessDTO;
import com.alnevex.pojo.dto.DrivingBehaviorDTO;
import com.alnevex.pojo.dto.MaintenanceDTO;
import com.alnevex.pojo.dto.MapDataDTO;
import com.alnevex.pojo.dto.SeriesTrendDTO;
import com.alnevex.pojo.dto.StatisticsOverviewDTO;
import com.alnevex.pojo.dto.VehicleListItemDTO;
import com.alnevex.result.Result;
import com.alnevex.service.StatisticsService;
import com.github.pagehelper.PageInfo;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/statistics")
public class StatisticsController {

    @Autowired
    private StatisticsService statisticsService;

    /**
     * 获取所有车系列表
     */
    @GetMapping("/series-list")
    public Result<List<String>> getSeriesList() {
        List<String> seriesList = statisticsService.getSeriesList();
        return Result.success(seriesList);
    }

    /**
     * 批量接口：一次性获取所有概览数据
     * carSeries - 车系名称
     */
    @GetMapping("/overview")
    public Result<StatisticsOverviewDTO> getOverview(@RequestParam String carSeries) {
        StatisticsOverviewDTO overviewData = statisticsService.getOverview(carSeries);
        return Result.success(overviewData);
    }

    /**
     * [独立接口] 获取车辆分布数据
     * carSeries - 车系名称
     */
    @GetMapping("/vehicle-distribution")
    public Result<List<MapDataDTO>> getVehicleDistribution(@RequestParam String carSeries) {
        List<MapDataDTO> distributionData = statisticsService.getVehicleDistribution(carSeries);
        return Result.success(distributionData);
    }

    /**
     * 独立接口：获取维修保养统计数据
     */
    @GetMapping("/maintenance")
    public Result<MaintenanceDTO> getMaintenanceStats() {
        // Unlike the series-filtered endpoints, maintenance statistics take no parameters.
        MaintenanceDTO maintenanceData = statisticsService.getMaintenanceStats();
        return Result.success(maintenanceData);
    }

    /**
     * start and end are forwarded as raw strings; their format is not parsed or checked in this
     * controller.
     */
    @GetMapping("/charge-process")
    public Result<ChargeProcessDTO> getChargeProcess(@RequestParam String carSeries, @RequestParam String start, @RequestParam String end) {
        return Result.success(statisticsService.getChargeProcessData(carSeries, start, end));
    }

    @GetMapping("/driving-behavior")
    public Result<DrivingBehaviorDTO> getDrivingBehavior(@RequestParam String carSeries, @RequestParam String start, @RequestParam String end) {
        return Result.success(statisticsService.getDrivingBehaviorData(carSeries, start, end));
    }

    /**
     * 车辆列表查询接口
     * page: 当前页码
     * pageSize: 每页条数
     * carSeries: 车系 (可为空)
     * vin: VIN号 (可为空)
     */
    @GetMapping("/vehicle-list")
    public Result<Map<String, Object>> getVehicleList(
            @RequestParam int page,
            @RequestParam int pageSize,
            @RequestParam(required = false) String carSeries,
            @RequestParam(required = false) String vin
    ) {
        // page and pageSize reach the service unchanged; the returned PageInfo is reduced to the
        // total count and the current page's records.
        PageInfo<VehicleListItemDTO> pageInfo = statisticsService.getVehicleList(page, pageSize, carSeries, vin);
        Map<String, Object> data = new HashMap<>();
        // total counts matches across all pages while records holds only this page, e.g. 45
        // matches with pageSize 20 and page 3 give total 45 and 5 records.
        data.put("total", pageInfo.getTotal());
        data.put("records", pageInfo.getList());
        return Result.success(data);
    }

    /**
     * 车辆列表导出为csv
     * carSeries: 车系
     * vin: VIN号
     */
    @GetMapping("/vehicle-list/export")
    public void exportVehicleList(
            @RequestParam(required = false) String carSeries,
            @RequestParam(required = false) String vin,
            HttpServletResponse response
    ) throws IOException {
        // 1. 获取导出数据
        List<VehicleListItemDTO> list = statisticsService.getVehicleListForExport(carSeries, vin);

        // 2. 设置响应头
        // 解决中文乱码: 必须写 UTF-8
        response.setContentType("text/csv; charset=UTF-8");
        // 解决文件名: 加上 .csv 后缀
        response.setHeader("Content-Disposition", "attachment; filename=\"vehicle_list.csv\"");

        // 3. 写入 BOM 头防止 Excel 中文乱码
        try (PrintWriter writer = response.getWriter()) {
            // Written first so it precedes the header line; closing the writer at the end of the
            // try block flushes the rows into the response.
            writer.write('\ufeff');

            // 4. 写入表头 (CSV格式用逗号分隔)
            writer.println("VIN,车系,省份,状态,总里程,健康评分,最后上线时间");

            // 5. 写入数据行
            for (VehicleListItemDTO item : list) {
                // 简单的 CSV 格式化
                String line = String.format("%s,%s,%s,%s,%s,%s,%s",
                        item.getVin(),
                        item.getCarSeries(),
                        item.getProvince(),
                        item.getStatus(),
                        item.getTotalMileage(),
                        item.getRiskScore(),
                        item.getLastOnlineTime()
                );
                // Each item becomes one line whose seven columns follow the header order; %s
                // prints a null field as the word null.
                writer.println(line);
            }
        }
    }

    /**
     * 多车型对比趋势接口
     */
    @GetMapping("/charge-trends/multi-series")
    public Result<List<SeriesTrendDTO>> getChargeTrends(@RequestParam String series, @RequestParam int days) {
        // series is one string passed whole to the service, and days is required and bound as int.
        return Result.success(statisticsService.getMultiSeriesTrend(series, days));
    }

    /**
     * 驾驶行为在多个车型的趋势
     */
    @GetMapping("/driving-trends/multi-series")
    public Result<List<SeriesTrendDTO>> getDrivingTrends(@RequestParam String series, @RequestParam int days) {
        return Result.success(statisticsService.getMultiSeriesTrend(series, days));
    }
}
