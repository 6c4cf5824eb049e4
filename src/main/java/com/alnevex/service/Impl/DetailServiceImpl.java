/*
 * Turns one vehicle's stored daily records from DetailDao into chart-ready view objects: basic
 * info, running data, SOC error, RUL, SOH, thermal-runaway risk, and voltage, insulation and
 * temperature-rise anomalies. Each range method fetches rows for the request's VIN and date window
 * and walks them once. It appends to parallel lists so that index i of every list in one series
 * describes the same day. Text columns go through the lenient safe* helpers, which turn null,
 * blank or unparsable values into zero or an empty date string instead of throwing. The service
 * keeps no per-request state, and the ObjectMapper is only used to read the RUL extrapolation
 * JSON.
 */
package com.alnevex.service.Impl;

import com.alnevex.dao.DetailDao;
import com.alnevex.pojo.dto.VehicleReq;
import com.alnevex.pojo.entity.InsulationAnomalyAlgorithm;
import com.alnevex.pojo.entity.TemperatureRiseAlgorithm;
import com.alnevex.pojo.entity.VehicleBasicInfo;
import com.alnevex.pojo.entity.VehicleBatteryAlgorithm;
import com.alnevex.pojo.entity.VoltageAnomalyAlgorithm;
import com.alnevex.pojo.vo.ChargeCurrentVO;
import com.alnevex.pojo.vo.ChargeTempVO;
import com.alnevex.pojo.vo.InsulationAnomalyVO;
import com.alnevex.pojo.vo.InsulationTrendVO;
import com.alnevex.pojo.vo.RulVO;
import com.alnevex.pojo.vo.RunningDataVO;
import com.alnevex.pojo.vo.SocDailyTrendVO;
import com.alnevex.pojo.vo.SocErrorDistributionVO;
import com.alnevex.pojo.vo.SocResultVO;
import com.alnevex.pojo.vo.SohVO;
import com.alnevex.pojo.vo.TempRiseDailyTrendVO;
import com.alnevex.pojo.vo.TempRiseProbeTrendVO;
import com.alnevex.pojo.vo.TempRiseVO;
import com.alnevex.pojo.vo.ThermalRunawayVO;
import com.alnevex.pojo.vo.TimeSeriesDataVO;
import com.alnevex.pojo.vo.VehicleInfoVO;
import com.alnevex.pojo.vo.VoltageAnomalyVO;
import com.alnevex.pojo.vo.VoltageCellTrendVO;
import com.alnevex.pojo.vo.VoltageDailyTrendVO;
import com.alnevex.pojo.vo.VoltageExtremeVO;
import com.alnevex.service.DetailService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DetailServiceImpl implements DetailService {

    @Autowired
    private DetailDao detailDao;

    /**
     * Shared by every call; it is only used for reading the future-extrapolation JSON in getRul.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public VehicleInfoVO getVehicleInfo(String vin) {
        // The two lookups are independent and either may return null, so a VIN with no basic info
        // still yields a VO that carries only runningDays.
        VehicleBasicInfo info = detailDao.selectLatestBasicInfo(vin);
        String runTime = detailDao.selectLatestRunTime(vin);

        VehicleInfoVO vo = new VehicleInfoVO();
        if (info != null) {
            vo.setCarSeries(info.getCarSeries());
            // Fault status is stored as text; safeParseInt truncates decimals, so "2.0" becomes 2,
            // and a blank or unparsable value becomes 0.
            vo.setFaultStatus(safeParseInt(info.getFaultStatus()));
            vo.setProductionDate(safeDateStr(info.getProductionDate()));
            vo.setProvince(info.getProvince());
            vo.setCity(info.getCity());
            vo.setEstimatedRange(info.getEstimatedRange());
        }
        // A missing run-time record is reported as "0" rather than null, so callers always get a
        // string.
        vo.setRunningDays(runTime != null ? runTime : "0");
        return vo;
    }

    @Override
    public RunningDataVO getRunningData(VehicleReq req) {
        // Fetch full range of basic info
        List<VehicleBasicInfo> list = detailDao.selectBasicInfoList(req.getVin(), req.getStartDate(), req.getEndDate());

        // Every list is created up front, so a date range with no rows returns empty arrays rather
        // than null fields.
        RunningDataVO vo = new RunningDataVO();
        ChargeCurrentVO currentVO = new ChargeCurrentVO();
        TimeSeriesDataVO fastData = new TimeSeriesDataVO();
        fastData.setTimestamps(new ArrayList<>());
        fastData.setValues(new ArrayList<>());

        VoltageExtremeVO voltVO = new VoltageExtremeVO();
        voltVO.setTimestamps(new ArrayList<>());
        voltVO.setMaxVoltas(new ArrayList<>());
        voltVO.setMinVoltas(new ArrayList<>());

        ChargeTempVO tempVO = new ChargeTempVO();
        tempVO.setTimestamps(new ArrayList<>());
        tempVO.setMaxTemps(new ArrayList<>());
        tempVO.setMinTemps(new ArrayList<>());

        for (VehicleBasicInfo info : list) {
            String day = safeDateStr(info.getDay());

            // 1. Max Fast Charge Current
            if (info.getFastMaxCurrent() != null) {
                // Fast-charge points are only added on days that have a value, so this series can
                // be shorter than the voltage and temperature series, which get a point (0.0 when
                // missing) for every day.
                fastData.getTimestamps().add(day);
                fastData.getValues().add(safeParseDouble(info.getFastMaxCurrent()));
            }

            // 2. Discharge Voltage
            voltVO.getTimestamps().add(day);
            voltVO.getMaxVoltas().add(safeParseDouble(info.getDischargeMaxVoltage()));
            voltVO.getMinVoltas().add(safeParseDouble(info.getDischargeMinVoltage()));

            // 3. Charging Temp
            tempVO.getTimestamps().add(day);
            tempVO.getMaxTemps().add(safeParseDouble(info.getChargeMaxTemp()));
            tempVO.getMinTemps().add(safeParseDouble(info.getChargeMinTemp()));
        }

        currentVO.setFastCharge(fastData);
        vo.setMaxChargeCurrent(currentVO);
        vo.setVoltageExtreme(voltVO);
        vo.setChargeTemperature(tempVO);

        return vo;
    }

    @Override
    public SocResultVO getSoc(VehicleReq req) {
        List<VehicleBatteryAlgorithm> list = detailDao.selectBatteryAlgoList(req.getVin(), req.getStartDate(), req.getEndDate());

        SocResultVO vo = new SocResultVO();
        SocDailyTrendVO trend = new SocDailyTrendVO();
        trend.setTimestamps(new ArrayList<>());
        trend.setErrorValues(new ArrayList<>());
        trend.setPredSocs(new ArrayList<>());
        trend.setActualSocs(new ArrayList<>());

        // Counters for the three absolute-error buckets reported in errorDistribution; together
        // they always sum to the number of rows.
        int count0to2 = 0;
        int count2to5 = 0;
        int countGt5 = 0;

        for (VehicleBatteryAlgorithm item : list) {
            trend.getTimestamps().add(safeDateStr(item.getDay()));

            // Predicted SOC is rebuilt as actual plus error, e.g. actual 80.0 with error -1.5
            // gives a prediction of 78.5; a missing error parses to 0, so the prediction then
            // equals the actual value.
            double error = safeParseDouble(item.getSocPredictionError());
            double actual = safeParseDouble(item.getActualSoc());
            double pred = actual + error;

            trend.getErrorValues().add(error);
            trend.getActualSocs().add(actual);
            trend.getPredSocs().add(pred);

            double absErr = Math.abs(error);
            // Bucket limits are inclusive at the top: |error| of exactly 2.0 counts as 0-2%, 5.0
            // as 2-5%, and 5.01 as >5%. Days whose error could not be parsed count as 0 and land
            // in the first bucket.
            if (absErr <= 2.0) {
                count0to2++;
            } else if (absErr <= 5.0) {
                count2to5++;
            } else {
                countGt5++;
            }
        }

        vo.setDailyErrorTrend(trend);

        // The distribution always has three entries in this fixed order, including buckets whose
        // count is zero.
        List<SocErrorDistributionVO> distList = new ArrayList<>();
        distList.add(createDistVO("0-2%", count0to2));
        distList.add(createDistVO("2-5%", count2to5));
        distList.add(createDistVO(">5%", countGt5));

        vo.setErrorDistribution(distList);
        return vo;
    }

    @Override
    public RulVO getRul(VehicleReq req) {
        // Query range history
        List<VehicleBatteryAlgorithm> list = detailDao.selectBatteryAlgoList(req.getVin(), req.getStartDate(), req.getEndDate());
        RulVO vo = new RulVO();

        // 1. Build History (Actual SOH)
        TimeSeriesDataVO history = new TimeSeriesDataVO();
        history.setTimestamps(new ArrayList<>());
        history.setValues(new ArrayList<>());
        // History is the recorded SOH per day in the requested range, with unparsable values
        // plotted as 0.0.
        for (VehicleBatteryAlgorithm item : list) {
            history.getTimestamps().add(safeDateStr(item.getDay()));
            history.getValues().add(safeParseDouble(item.getSohValue()));
        }
        vo.setHistoryFit(history);

        // 2. Build Future Extrapolation (Need latest data)
        TimeSeriesDataVO future = new TimeSeriesDataVO();
        future.setTimestamps(new ArrayList<>());
        future.setValues(new ArrayList<>());

        // Future prediction is taken from the latest algorithm record
        VehicleBatteryAlgorithm latest = detailDao.selectLatestBatteryAlgo(req.getVin());
        if (latest != null && latest.getFutureExtrapolation() != null) {
            try {
                // futureExtrapolation is a JSON array of objects with "date" and "value"
                List<Map<String, Object>> futurePoints = objectMapper.readValue(
                        latest.getFutureExtrapolation(),
                        new TypeReference<List<Map<String, Object>>>() {}
                );

                // Points missing either key are skipped. The value goes through its string form,
                // so a JSON number such as 85 and a string such as "85.2" both parse.
                for (Map<String, Object> point : futurePoints) {
                    if (point.containsKey("date") && point.containsKey("value")) {
                        future.getTimestamps().add(String.valueOf(point.get("date")));
                        future.getValues().add(Double.valueOf(String.valueOf(point.get("value"))));
                    }
                }
            } catch (Exception e) {
                // Any parse failure is swallowed after logging to stderr, so the history series is
                // still returned and the future series keeps whatever was added before the
                // failure.
                System.err.println("RUL Future Extrapolation parsing failed: " + e.getMessage());
            }
        }
        vo.setFutureExtrapolation(future);

        return vo;
    }

    @Override
    public SohVO getSoh(VehicleReq req) {
        // Builds the same day-to-SOH mapping as the history part of getRul, but through a separate
        // DAO query.
        List<VehicleBatteryAlgorithm> list = detailDao.selectBatteryAlgo(req.getVin(), req.getStartDate(), req.getEndDate());
        SohVO vo = new SohVO();
        vo.setTimestamps(new ArrayList<>());
        vo.setValues(new ArrayList<>());
        for (VehicleBatteryAlgorithm item : list) {
            vo.getTimestamps().add(safeDateStr(item.getDay()));
            vo.getValues().add(safeParseDouble(item.getSohValue()));
        }
        return vo;
    }

    @Override
    public ThermalRunawayVO getThermalRunaway(VehicleReq req) {
        List<TemperatureRiseAlgorithm> list = detailDao.selectTempRiseAlgo(req.getVin(), req.getStartDate(), req.getEndDate());
        ThermalRunawayVO vo = new ThermalRunawayVO();
        vo.setTimestamps(new ArrayList<>());
        vo.setRiskLevels(new ArrayList<>());
        vo.setConsecutiveRiskDays(new ArrayList<>());

        // Labels are indexed by tempRiseLevel, so only levels 0 to 4 map to a label; any other
        // level gets the fallback text on the next line.
        String[] riskTexts = {"低", "较低", "中等", "较高", "高"};

        for (TemperatureRiseAlgorithm item : list) {
            vo.getTimestamps().add(safeDateStr(item.getDay()));
            int level = item.getTempRiseLevel();
            String riskText = (level >= 0 && level < riskTexts.length) ? riskTexts[level] : "未知";
            vo.getRiskLevels().add(riskText);
            vo.getConsecutiveRiskDays().add(item.getContinuousAbnormalDays());
        }
        return vo;
    }

    @Override
    public VoltageAnomalyVO getVoltageAnomaly(VehicleReq req) {
        List<VoltageAnomalyAlgorithm> list = detailDao.selectVoltageAlgo(req.getVin(), req.getStartDate(), req.getEndDate());
        VoltageAnomalyVO vo = new VoltageAnomalyVO();

        VoltageDailyTrendVO daily = new VoltageDailyTrendVO();
        daily.setTimestamps(new ArrayList<>());
        daily.setVoltageDiffs(new ArrayList<>());
        daily.setVoltageStdDevs(new ArrayList<>());
        daily.setAnomalyFlags(new ArrayList<>());
        daily.setOutlierCellIds(new ArrayList<>());
        daily.setConsecutiveDays(new ArrayList<>());

        VoltageCellTrendVO cellTrend = new VoltageCellTrendVO();
        cellTrend.setTimestamps(new ArrayList<>());
        cellTrend.setCellIds(new ArrayList<>());
        cellTrend.setValues(new ArrayList<>());

        for (VoltageAnomalyAlgorithm item : list) {
            String day = safeDateStr(item.getDay());
            daily.getTimestamps().add(day);
            // maxRangeV feeds the voltage-difference series and rangeVoltCount feeds the anomaly
            // flags; both count fields are truncated to whole numbers by safeParseInt.
            daily.getVoltageDiffs().add(safeParseDouble(item.getMaxRangeV()));
            daily.getVoltageStdDevs().add(safeParseDouble(item.getDailyVoltageStd()));
            daily.getAnomalyFlags().add(safeParseInt(item.getRangeVoltCount()));
            daily.getConsecutiveDays().add(safeParseInt(item.getContinuousAbnormalDays()));

            String outlierStr = item.getOutlierCellIds();
            // The null and empty check matters because "".split(",") would give one empty id
            // instead of none. Ids are not trimmed, so "3, 5" keeps the leading space on the
            // second id.
            String[] outliers = (outlierStr != null && !outlierStr.isEmpty()) ? outlierStr.split(",") : new String[0];
            daily.getOutlierCellIds().add(outliers);

            // cellTrend items are left empty; only the per-day structure is kept
            cellTrend.getTimestamps().add(day);
            // Collections.emptyList is immutable, so nothing downstream can append cell data to
            // these per-day entries.
            cellTrend.getCellIds().add(Collections.emptyList());
            cellTrend.getValues().add(Collections.emptyList());
        }

        vo.setDailyAnalysisTrend(daily);
        vo.setCellVoltageTrends(cellTrend);
        return vo;
    }

    @Override
    public InsulationAnomalyVO getInsulationAnomaly(VehicleReq req) {
        List<InsulationAnomalyAlgorithm> list = detailDao.selectInsulationAlgo(req.getVin(), req.getStartDate(), req.getEndDate());
        InsulationAnomalyVO vo = new InsulationAnomalyVO();

        InsulationTrendVO trend = new InsulationTrendVO();
        trend.setTimestamps(new ArrayList<>());
        trend.setAnomalyFlags(new ArrayList<>());
        trend.setLevels(new ArrayList<>());

        for (InsulationAnomalyAlgorithm item : list) {
            trend.getTimestamps().add(safeDateStr(item.getDay()));
            // Warning flag and level are stored as text and parsed leniently; blank or unparsable
            // values read as 0.
            trend.getAnomalyFlags().add(safeParseInt(item.getIsWarning()));
            trend.getLevels().add(safeParseInt(item.getWarningLevel()));
        }

        vo.setInsulationTrend(trend);
        return vo;
    }

    @Override
    public TempRiseVO getTempRise(VehicleReq req) {
        List<TemperatureRiseAlgorithm> list = detailDao.selectTempRiseAlgo(req.getVin(), req.getStartDate(), req.getEndDate());
        TempRiseVO vo = new TempRiseVO();

        TempRiseDailyTrendVO daily = new TempRiseDailyTrendVO();
        daily.setTimestamps(new ArrayList<>());
        daily.setAnomalyFlags(new ArrayList<>());
        daily.setLevels(new ArrayList<>());
        daily.setAbnormalProbeIds(new ArrayList<>());

        TempRiseProbeTrendVO probeTrend = new TempRiseProbeTrendVO();
        probeTrend.setTimestamps(new ArrayList<>());
        probeTrend.setProbeIds(new ArrayList<>());
        probeTrend.setValues(new ArrayList<>());

        for (TemperatureRiseAlgorithm item : list) {
            String day = safeDateStr(item.getDay());
            daily.getTimestamps().add(day);
            // Unlike the other trends, the flag and level are copied straight from the entity
            // without the parse helpers.
            daily.getAnomalyFlags().add(item.getTempRiseFlag());
            daily.getLevels().add(item.getTempRiseLevel());

            String probeStr = item.getAbnormalProbeIds();
            String[] probes = (probeStr != null && !probeStr.isEmpty()) ? probeStr.split(",") : new String[0];
            daily.getAbnormalProbeIds().add(probes);

            // probeTrend values are left empty
            probeTrend.getTimestamps().add(day);
            probeTrend.getValues().add(Collections.emptyList());
        }

        vo.setDailyAnalysisTrend(daily);
        vo.setProbeTemperatureTrends(probeTrend);
        return vo;
    }

    // --- Helper Methods ---
    private String safeDateStr(LocalDate date) {
        // An empty string instead of null keeps the day's slot in every parallel list.
        return date == null ? "" : date.toString();
    }

    private Double safeParseDouble(String val) {
        // Double.parseDouble itself tolerates surrounding whitespace. Anything else it rejects,
        // such as "N/A", returns 0.0, which callers cannot tell apart from a real zero.
        if (val == null || val.trim().isEmpty()) return 0.0;
        try {
            return Double.parseDouble(val);
        } catch (Exception e) {
            return 0.0;
        }
    }

    private Integer safeParseInt(String val) {
        if (val == null || val.trim().isEmpty()) return 0;
        try {
            // Parses as a double and then truncates toward zero, so "3.9" gives 3 and "-1.5" gives
            // -1. Values beyond the int range saturate at Integer.MAX_VALUE or MIN_VALUE.
            return (int) Double.parseDouble(val);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds one bucket entry of the SOC error distribution from its label and count.
     */
    private SocErrorDistributionVO createDistVO(String range, Integer count) {
        SocErrorDistributionVO vo = new SocErrorDistributionVO();
        vo.setRange(range);
        vo.setCount(count);
        return vo;
    }
}
