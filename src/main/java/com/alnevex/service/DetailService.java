/*
 * Declares the queries for one vehicle's detail page. Vehicle info is looked up by VIN alone.
 * Every other result, from running data and SOC to RUL, SOH, thermal runaway, voltage, insulation
 * and temperature rise, is read for the VIN and date range in a VehicleReq.
 */
package com.alnevex.service;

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

public interface DetailService {

    VehicleInfoVO getVehicleInfo(String vin);

    RunningDataVO getRunningData(VehicleReq req);

    SocResultVO getSoc(VehicleReq req);

    RulVO getRul(VehicleReq req);

    SohVO getSoh(VehicleReq req);

    ThermalRunawayVO getThermalRunaway(VehicleReq req);

    VoltageAnomalyVO getVoltageAnomaly(VehicleReq req);

    InsulationAnomalyVO getInsulationAnomaly(VehicleReq req);

    TempRiseVO getTempRise(VehicleReq req);
}
