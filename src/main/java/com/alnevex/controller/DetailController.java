/*
 * Answers per-vehicle detail queries under /api/detail, each a POST whose JSON body binds to
 * VehicleReq. Every handler hands the request to one DetailService method and wraps the result in
 * Result.success. getInfo forwards only the VIN, while the analysis endpoints (running data, SOC,
 * RUL, SOH, thermal runaway, voltage, insulation and temperature rise) receive the whole request
 * object.
 */
package com.alnevex.controller;

import com.alnevex.pojo.dto.VehicleReq;
import com.alnevex.pojo.vo.InsulationAnomalyVO;
import com.alnevex.pojo.vo.RulVO;
import com.alnevex.pojo.vo.RunningDataVO;
import com.alnevex.pojo.vo.SocResultVO;
import com.alnevex.pojo.vo.SohVO;
import com.alnevex.pojo.vo.TempRiseVO;
import com.alnevex.pojo.vo.ThermalRunawayVO;
import com.alnevex.pojo.vo.VehicleInfoVO;
import com.alnevex.pojo.vo.VoltageAnomalyVO;
import com.alnevex.result.Result;
import com.alnevex.service.DetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/detail")
public class DetailController {

    /**
     * Field-injected; the single collaborator all nine handlers call.
     */
    @Autowired
    private DetailService detailService;

    /**
     * 基础信息
     */
    @PostMapping("/info")
    public Result<VehicleInfoVO> getInfo(@RequestBody VehicleReq req) {
        // Only the VIN is forwarded, so other VehicleReq fields are ignored here, and a body
        // without a VIN passes null on to the service.
        return Result.success(detailService.getVehicleInfo(req.getVin()));
    }

    /**
     * 车辆运行数据
     */
    @PostMapping("/running-data")
    public Result<RunningDataVO> getRunningData(@RequestBody VehicleReq req) {
        // No validation runs on the body; whatever fields the client sends are passed to the
        // service as bound.
        return Result.success(detailService.getRunningData(req));
    }

    /**
     * SOC 估算
     */
    @PostMapping("/soc")
    public Result<SocResultVO> getSoc(@RequestBody VehicleReq req) {
        return Result.success(detailService.getSoc(req));
    }

    /**
     * RUL
     */
    @PostMapping("/rul")
    public Result<RulVO> getRul(@RequestBody VehicleReq req) {
        return Result.success(detailService.getRul(req));
    }

    /**
     * SOH
     */
    @PostMapping("/soh")
    public Result<SohVO> getSoh(@RequestBody VehicleReq req) {
        return Result.success(detailService.getSoh(req));
    }

    /**
     * 热失控预测
     */
    @PostMapping("/thermal-runaway")
    public Result<ThermalRunawayVO> getThermalRunaway(@RequestBody VehicleReq req) {
        return Result.success(detailService.getThermalRunaway(req));
    }

    /**
     * 电压异常检测
     */
    @PostMapping("/voltage-anomaly")
    public Result<VoltageAnomalyVO> getVoltageAnomaly(@RequestBody VehicleReq req) {
        return Result.success(detailService.getVoltageAnomaly(req));
    }

    /**
     * 绝缘异常检测
     */
    @PostMapping("/insulation-anomaly")
    public Result<InsulationAnomalyVO> getInsulationAnomaly(@RequestBody VehicleReq req) {
        return Result.success(detailService.getInsulationAnomaly(req));
    }

    /**
     * 温升检测
     */
    @PostMapping("/temp-rise")
    public Result<TempRiseVO> getTempRise(@RequestBody VehicleReq req) {
        return Result.success(detailService.getTempRise(req));
    }
}
