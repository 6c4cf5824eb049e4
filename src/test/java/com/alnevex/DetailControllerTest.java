/*
 * Drives the POST /api/detail/{job} endpoints through MockMvc against rows seeded straight into
 * the algorithm and vehicle tables, then checks the JSON under data. Every request goes through
 * detail(), which fixes the window at 2026-03-01 to 2026-03-03. Rows dated outside that window
 * show whether the range is applied, and rows inside it set the expected series. The battery and
 * tempRise helpers fill one row for the fixed VIN with positional values, so their argument order
 * must match the column list they pass. Each test seeds only the columns that its job reads.
 */
package com.alnevex;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class DetailControllerTest extends DatabaseTest {

    /**
     * Every seeding helper writes rows for this VIN, and the one query for another VIN relies on
     * finding nothing.
     */
    private static final String VIN = "LVX0001";

    /**
     * Builds the JSON body by concatenation, so vin goes in unescaped. The window is the same for
     * every test, and each test's dates are chosen against it; job becomes the last path segment.
     */
    private ResultActions detail(String job, String vin) throws Exception {
        return mvc.perform(post("/api/detail/" + job).contentType(MediaType.APPLICATION_JSON)
                .content("{\"vin\":\"" + vin + "\",\"startDate\":\"2026-03-01\",\"endDate\":\"2026-03-03\"}"));
    }

    /**
     * Values follow the column order vin, day, soh, error, actual, future. Pass null for columns a
     * test does not read, as the SOH-only tests do.
     */
    private void battery(String day, String soh, String error, String actual, String future) {
        insert("vehicle_battery_algorithm", "vin, day, soh_value, soc_prediction_error, actual_soc, future_extrapolation",
                VIN, day, soh, error, actual, future);
    }

    /**
     * flag, level and days are ints and probes is a comma-separated id list or null; the values
     * match the column list by position.
     */
    private void tempRise(String day, int flag, int level, String probes, int days) {
        insert("temperature_rise_algorithm", "vin, day, temp_rise_flag, temp_rise_level, abnormal_probe_ids, continuous_abnormal_days",
                VIN, day, flag, level, probes, days);
    }

    @Test
    void infoAnswersLatestBasicRowAndRunTime() throws Exception {
        String columns = "vin, day, car_series, fault_status, production_date, province, city, estimated_range";
        // Two days for the same VIN with different fault, city and range let the test tell that
        // only the 2026-03-02 row is answered.
        insert("vehicle_basic_info", columns, VIN, "2026-03-01", "S1", "0", "2024-05-06", "广东", "广州", "400");
        insert("vehicle_basic_info", columns, VIN, "2026-03-02", "S1", "2", "2024-05-06", "广东", "深圳", "380");
        // runningDays is read from vehicle_analysis, not basic info. The latest day's 101 is
        // expected rather than 100, and it comes back as a string.
        insert("vehicle_analysis", "vin, day, vehicle_run_time", VIN, "2026-03-01", "100");
        insert("vehicle_analysis", "vin, day, vehicle_run_time", VIN, "2026-03-02", "101");

        detail("info", VIN)
                .andExpect(jsonPath("$.data.carSeries").value("S1"))
                .andExpect(jsonPath("$.data.faultStatus").value(2))
                .andExpect(jsonPath("$.data.productionDate").value("2024-05-06"))
                .andExpect(jsonPath("$.data.city").value("深圳"))
                .andExpect(jsonPath("$.data.estimatedRange").value("380"))
                .andExpect(jsonPath("$.data.runningDays").value("101"));
        // A VIN with no rows still answers data, with runningDays "0" and no carSeries key, rather
        // than an error.
        detail("info", "UNKNOWN")
                .andExpect(jsonPath("$.data.runningDays").value("0"))
                .andExpect(jsonPath("$.data.carSeries").doesNotExist());
    }

    @Test
    void runningDataAnswersDailyReadingsOfTheRange() throws Exception {
        String columns = "vin, day, fast_max_current, discharge_max_voltage, discharge_min_voltage, charge_max_temp, charge_min_temp";
        // 2026-02-28 lies before the window and must not show up in any series.
        insert("vehicle_basic_info", columns, VIN, "2026-02-28", "90", "399", "300", "40", "20");
        insert("vehicle_basic_info", columns, VIN, "2026-03-01", "120.5", "400", "310", "41", "21");
        // A null fast_max_current drops 2026-03-02 from the fast-charge series only, while the
        // voltage and temperature series keep that day. Readings come back as doubles, so 400 is
        // matched as 400.0.
        insert("vehicle_basic_info", columns, VIN, "2026-03-02", null, "401", "311", "42", "22");

        detail("running-data", VIN)
                .andExpect(jsonPath("$.data.maxChargeCurrent.fastCharge.timestamps", contains("2026-03-01")))
                .andExpect(jsonPath("$.data.maxChargeCurrent.fastCharge.values", contains(120.5)))
                .andExpect(jsonPath("$.data.voltageExtreme.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.voltageExtreme.maxVoltas", contains(400.0, 401.0)))
                .andExpect(jsonPath("$.data.voltageExtreme.minVoltas", contains(310.0, 311.0)))
                .andExpect(jsonPath("$.data.chargeTemperature.maxTemps", contains(41.0, 42.0)))
                .andExpect(jsonPath("$.data.chargeTemperature.minTemps", contains(21.0, 22.0)));
    }

    @Test
    void socAnswersTrendAndBucketsWithInclusiveBounds() throws Exception {
        // predSocs is actual plus error: 80 + (-2.0) = 78, 60 + 5.0 = 65 and 50 + 5.01 = 55.01.
        battery("2026-03-01", "95", "-2.0", "80", null);
        battery("2026-03-02", "94", "5.0", "60", null);
        battery("2026-03-03", "93", "5.01", "50", null);

        detail("soc", VIN)
                .andExpect(jsonPath("$.data.dailyErrorTrend.timestamps", contains("2026-03-01", "2026-03-02", "2026-03-03")))
                .andExpect(jsonPath("$.data.dailyErrorTrend.errorValues", contains(-2.0, 5.0, 5.01)))
                .andExpect(jsonPath("$.data.dailyErrorTrend.actualSocs", contains(80.0, 60.0, 50.0)))
                .andExpect(jsonPath("$.data.dailyErrorTrend.predSocs", contains(78.0, 65.0, 55.01)))
                .andExpect(jsonPath("$.data.errorDistribution[*].range", contains("0-2%", "2-5%", ">5%")))
                .andExpect(jsonPath("$.data.errorDistribution[*].count", contains(1, 1, 1)));
    }

    @Test
    void rulAnswersHistoryAndLatestExtrapolation() throws Exception {
        // The older row's forecast point dated 2026-01-01 must not appear, because only the latest
        // row's future_extrapolation is read. soh_value from every day in the window forms
        // historyFit.
        battery("2026-03-01", "95.5", null, null, "[{\"date\":\"2026-01-01\",\"value\":1}]");
        // The second value is the JSON string "93.8" and is still expected as the number 93.8.
        battery("2026-03-02", "95.1", null, null, "[{\"date\":\"2026-04-01\",\"value\":94.2},{\"date\":\"2026-05-01\",\"value\":\"93.8\"}]");

        detail("rul", VIN)
                .andExpect(jsonPath("$.data.historyFit.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.historyFit.values", contains(95.5, 95.1)))
                .andExpect(jsonPath("$.data.futureExtrapolation.timestamps", contains("2026-04-01", "2026-05-01")))
                .andExpect(jsonPath("$.data.futureExtrapolation.values", contains(94.2, 93.8)));
    }

    @Test
    void rulKeepsTheForecastPartialOrEmptyOnMalformedJson() throws Exception {
        // The entry whose value is "x" is left out, while code stays 1 and the 94 entry survives.
        battery("2026-03-01", "95", null, null, "[{\"date\":\"2026-04-01\",\"value\":94},{\"date\":\"2026-05-01\",\"value\":\"x\"}]");
        detail("rul", VIN)
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.data.futureExtrapolation.values", contains(94.0)));

        // No WHERE clause is needed because this test seeded a single row. Text that is not JSON
        // at all empties the forecast but leaves historyFit intact.
        jdbc.update("UPDATE vehicle_battery_algorithm SET future_extrapolation = 'not json'");
        detail("rul", VIN)
                .andExpect(jsonPath("$.data.historyFit.values", contains(95.0)))
                .andExpect(jsonPath("$.data.futureExtrapolation.values", empty()));
    }

    @Test
    void sohAnswersValuesOfTheRangeOnly() throws Exception {
        // The 2026-02-28 and 2026-03-04 rows sit just outside the window, and 2026-03-01 and
        // 2026-03-03 sit on its ends, so both bounds are inclusive. There is no 2026-03-02 row,
        // and no value is filled in for it.
        battery("2026-02-28", "99", null, null, null);
        battery("2026-03-01", "98", null, null, null);
        battery("2026-03-03", "97", null, null, null);
        battery("2026-03-04", "96", null, null, null);

        detail("soh", VIN)
                .andExpect(jsonPath("$.data.timestamps", contains("2026-03-01", "2026-03-03")))
                .andExpect(jsonPath("$.data.values", contains(98.0, 97.0)));
    }

    @Test
    void thermalRunawayNamesEachLevelAndUnknownOutsideRange() throws Exception {
        // Level 0 maps to 低 and 4 to 高. Level 5 is past the named levels and gives 未知, and
        // continuous_abnormal_days passes through as consecutiveRiskDays.
        tempRise("2026-03-01", 0, 0, null, 0);
        tempRise("2026-03-02", 1, 4, "7", 1);
        tempRise("2026-03-03", 1, 5, "7", 2);

        detail("thermal-runaway", VIN)
                .andExpect(jsonPath("$.data.timestamps", contains("2026-03-01", "2026-03-02", "2026-03-03")))
                .andExpect(jsonPath("$.data.riskLevels", contains("低", "高", "未知")))
                .andExpect(jsonPath("$.data.consecutiveRiskDays", contains(0, 1, 2)));
    }

    @Test
    void voltageAnomalyAnswersDailyAnalysis() throws Exception {
        String columns = "vin, day, max_range_v, daily_voltage_std, range_volt_count, outlier_cell_ids, continuous_abnormal_days";
        // range_volt_count values 0 and 1 become anomalyFlags, and "3,15" is split at the comma
        // into the string list "3", "15". Only the second day's list is checked, so the result for
        // the empty string is not asserted.
        insert("voltage_anomaly_algorithm", columns, VIN, "2026-03-01", "0.05", "0.01", "0", "", "0");
        insert("voltage_anomaly_algorithm", columns, VIN, "2026-03-02", "0.12", "0.03", "1", "3,15", "1");

        detail("voltage-anomaly", VIN)
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.voltageDiffs", contains(0.05, 0.12)))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.voltageStdDevs", contains(0.01, 0.03)))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.anomalyFlags", contains(0, 1)))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.outlierCellIds[1]", contains("3", "15")))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.consecutiveDays", contains(0, 1)));
    }

    @Test
    void insulationAnomalyAnswersWarningFlagsAndLevels() throws Exception {
        // is_warning becomes anomalyFlags and warning_level passes through unchanged as levels.
        insert("insulation_anomaly_algorithm", "vin, day, is_warning, warning_level", VIN, "2026-03-01", "0", "0");
        insert("insulation_anomaly_algorithm", "vin, day, is_warning, warning_level", VIN, "2026-03-02", "1", "2");

        detail("insulation-anomaly", VIN)
                .andExpect(jsonPath("$.data.insulationTrend.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.insulationTrend.anomalyFlags", contains(0, 1)))
                .andExpect(jsonPath("$.data.insulationTrend.levels", contains(0, 2)));
    }

    @Test
    void tempRiseAnswersFlagsLevelsAndProbes() throws Exception {
        // A null abnormal_probe_ids gives an empty list rather than null, and "4,9" splits into
        // "4" and "9".
        tempRise("2026-03-01", 0, 0, null, 0);
        tempRise("2026-03-02", 1, 2, "4,9", 1);

        detail("temp-rise", VIN)
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.anomalyFlags", contains(0, 1)))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.levels", contains(0, 2)))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.abnormalProbeIds[0]", empty()))
                .andExpect(jsonPath("$.data.dailyAnalysisTrend.abnormalProbeIds[1]", contains("4", "9")));
    }
}
