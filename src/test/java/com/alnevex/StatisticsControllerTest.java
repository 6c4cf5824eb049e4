/*
 * Exercises the GET /api/statistics endpoints against a three-vehicle fleet that fleet() seeds
 * before every test into vehicle_basic_info, vehicle_analysis and vehicle_battery_algorithm. Tests
 * that read the series, city or maintenance aggregate tables add their own rows. The expected
 * numbers are worked out by hand from the fleet, so changing any fleet value means working out
 * several assertions again. Together the expectations pin down which values are summed, which are
 * averaged per day, which read only the latest row, and how carSeries picks one series or all of
 * them.
 */
package com.alnevex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Fleet: LV1 (S1, 广东, online), LV2 (S1, 浙江, faulty), LV3 (S2, 广东, offline) on 2026-03-01/02.
 */
class StatisticsControllerTest extends DatabaseTest {

    private ResultActions statistics(String path) throws Exception {
        return mvc.perform(get("/api/statistics/" + path));
    }

    private void basic(String vin, String day, String series, String province, String online, String fault, String mileage, String speed) {
        insert("vehicle_basic_info", "vin, day, car_series, province, online_status, fault_status, max_mileage, avg_speed",
                vin, day, series, province, online, fault, mileage, speed);
    }

    /**
     * values must hold the ten metrics in the order of the column list after vin and day: slow,
     * fast, discharge, over-current count and ratio, start and end SOC, daily mileage, energy,
     * 90-day speed.
     */
    private void analysis(String vin, String day, Object... values) {
        insert("vehicle_analysis", "vin, day, slow_charge_count, fast_charge_count, discharge_count_90d, over_current_count, "
                + "over_current_ratio, charge_start_soc, charge_end_soc, daily_avg_mileage, energy_consumption, avg_speed_90d",
                concat(vin, day, values));
    }

    /**
     * Puts vin and day in front of values so the varargs line up with insert's column list; the
     * new array is two longer than values.
     */
    private static Object[] concat(String vin, String day, Object[] values) {
        Object[] all = new Object[values.length + 2];
        all[0] = vin;
        all[1] = day;
        System.arraycopy(values, 0, all, 2, values.length);
        return all;
    }

    /**
     * LV1 has two days, so tests can tell latest-row reads apart from sums. LV2 has a null
     * energy_consumption and only LV1 has battery rows, and both the energy mean and the export
     * expectations depend on that.
     */
    @BeforeEach
    void fleet() {
        basic("LV1", "2026-03-01", "S1", "广东", "0", "0", "4000", "20");
        basic("LV1", "2026-03-02", "S1", "广东", "1", "0", "5000", "40");
        basic("LV2", "2026-03-02", "S1", "浙江", "0", "1", "25000", "70");
        basic("LV3", "2026-03-01", "S2", "广东", "0", "0", "60000", "95");
        analysis("LV1", "2026-03-01", 1, 2, 3, 1, 0.1, 20, 80, 40, 12, 30);
        analysis("LV1", "2026-03-02", 2, 1, 2, 0, 0.0, 30, 90, 60, 18, 40);
        analysis("LV2", "2026-03-02", 3, 0, 1, 2, 0.3, 40, 100, 120, null, 50);
        analysis("LV3", "2026-03-01", 5, 5, 5, 5, 0.5, 10, 50, 300, 20, 60);
        insert("vehicle_battery_algorithm", "vin, day, soh_value", "LV1", "2026-03-01", "96");
        insert("vehicle_battery_algorithm", "vin, day, soh_value", "LV1", "2026-03-02", "95");
    }

    @Test
    void seriesListAnswersDistinctSeries() throws Exception {
        // The two S1 vehicles give one S1 entry.
        statistics("series-list").andExpect(jsonPath("$.data", contains("S1", "S2")));
    }

    @Test
    void overviewAnswersOneSeriesOrTheLatestDaySummed() throws Exception {
        String columns = "day, car_series, monitored_vehicle_count, normal_vehicle_count, abnormal_vehicle_count, normal_ratio, abnormal_ratio";
        insert("vehicle_monitor_series_aggre", columns, "2026-03-01", "S1", "10", "9", "1", "0.9", "0.1");
        insert("vehicle_monitor_series_aggre", columns, "2026-03-02", "S1", "20", "15", "5", "0.75", "0.25");
        insert("vehicle_monitor_series_aggre", columns, "2026-03-02", "S2", "30", "27", "3", "0.9", "0.1");

        // For one series only its latest row (2026-03-02) counts, giving 20 monitored and an
        // abnormal ratio of 0.25.
        statistics("overview?carSeries=S1")
                .andExpect(jsonPath("$.data.monitored_vehicle_count").value(20))
                .andExpect(jsonPath("$.data.abnormal_ratio").value(0.25));
        // For all, the latest day's series rows are summed: 20+30=50, 15+27=42 and 5+3=8. The
        // ratios are computed again from the sums, 42/50=0.84 and 8/50=0.16, rather than added
        // (0.75+0.9). The lowercase "all" used here and the "ALL" used elsewhere both select every
        // series.
        statistics("overview?carSeries=all")
                .andExpect(jsonPath("$.data.monitored_vehicle_count").value(50))
                .andExpect(jsonPath("$.data.normal_vehicle_count").value(42))
                .andExpect(jsonPath("$.data.abnormal_vehicle_count").value(8))
                .andExpect(jsonPath("$.data.normal_ratio").value(0.84))
                .andExpect(jsonPath("$.data.abnormal_ratio").value(0.16));
    }

    @Test
    void vehicleDistributionAnswersProvincesForAllOrOneSeries() throws Exception {
        String columns = "day, province, city, vehicle_count";
        insert("vehicle_monitor_city_aggre", columns, "2026-03-01", "广东", "广州", "100");
        insert("vehicle_monitor_city_aggre", columns, "2026-03-02", "广东", "广州", "5");
        insert("vehicle_monitor_city_aggre", columns, "2026-03-02", "广东", "深圳", "4");
        insert("vehicle_monitor_city_aggre", columns, "2026-03-02", "浙江", "杭州", "13");

        // Only the latest day is summed per province, so 广东 gives 5+4=9 and the older 100 is
        // ignored, while 浙江 gives 13. The largest count is listed first.
        statistics("vehicle-distribution?carSeries=ALL")
                .andExpect(jsonPath("$.data[*].name", contains("浙江", "广东")))
                .andExpect(jsonPath("$.data[*].value", contains(13, 9)));
        // With one series the count comes from the fleet, not the city table: LV3 is the only S2
        // vehicle, and it is in 广东.
        statistics("vehicle-distribution?carSeries=S2")
                .andExpect(jsonPath("$.data[*].name", contains("广东")))
                .andExpect(jsonPath("$.data[*].value", contains(1)));
    }

    @Test
    void maintenanceAnswersTheLatestRow() throws Exception {
        insert("maintenance_info", "day, total_push_count, monthly_maintenance_count", "2026-03-01", "10", "2");
        insert("maintenance_info", "day, total_push_count, monthly_maintenance_count", "2026-03-02", "12", "3");

        // Only the 2026-03-02 row is answered.
        statistics("maintenance")
                .andExpect(jsonPath("$.data.total_push_count").value(12))
                .andExpect(jsonPath("$.data.monthly_maintenance_count").value(3));
    }

    @Test
    void chargeProcessSumsTheSeriesPerDayWithPlainMeans() throws Exception {
        // Per day, the S1 vehicles' counts are summed while the ratio and start SOC are averaged.
        // On 03-01 only LV1 counts (slow 1, ratio 0.1, start 20). On 03-02 LV1 and LV2 give slow
        // 2+3=5, ratio (0+0.3)/2=0.15 and start (30+40)/2=35. The overall means average the daily
        // values, (20+35)/2=27.5 and (80+95)/2=87.5, not the three rows (30 and 90).
        statistics("charge-process?carSeries=S1&start=2026-03-01&end=2026-03-02")
                .andExpect(jsonPath("$.data.chargeDischarge.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.chargeDischarge.slowCharge", contains(1, 5)))
                .andExpect(jsonPath("$.data.chargeDischarge.fastCharge", contains(2, 1)))
                .andExpect(jsonPath("$.data.chargeDischarge.discharge", contains(3, 3)))
                .andExpect(jsonPath("$.data.overCurrent.count", contains(1, 2)))
                .andExpect(jsonPath("$.data.overCurrent.ratio", contains(0.1, 0.15)))
                .andExpect(jsonPath("$.data.soc.dailyStart", contains(20.0, 35.0)))
                .andExpect(jsonPath("$.data.soc.avgStartSoc").value(27.5))
                .andExpect(jsonPath("$.data.soc.avgEndSoc").value(87.5));
        // ALL on 03-01 adds LV3 to LV1, so slow is 1+5=6.
        statistics("charge-process?carSeries=ALL&start=2026-03-01&end=2026-03-01")
                .andExpect(jsonPath("$.data.chargeDischarge.slowCharge", contains(6)));
    }

    @Test
    void emptyRangeAnswersZeroMeans() throws Exception {
        // A range with no rows, such as January 2025, gives empty series and 0.0 means rather than
        // an error or NaN.
        statistics("charge-process?carSeries=S1&start=2025-01-01&end=2025-01-31")
                .andExpect(jsonPath("$.data.chargeDischarge.timestamps", empty()))
                .andExpect(jsonPath("$.data.soc.avgStartSoc").value(0.0))
                .andExpect(jsonPath("$.data.soc.avgEndSoc").value(0.0));
        statistics("driving-behavior?carSeries=S1&start=2025-01-01&end=2025-01-31")
                .andExpect(jsonPath("$.data.avgEnergyConsumption").value(0.0));
    }

    @Test
    void drivingBehaviorAnswersBucketsAndEnergyTrend() throws Exception {
        // The distributions count each vehicle once. LV1 (5000 km, speed 40) and LV2 (25000 km,
        // speed 70) fall in one bucket each, and LV1's 03-01 readings (speed 20, daily mileage 40)
        // open no bucket of their own. Energy is averaged per day with LV2's null left out: 03-01
        // gives 12, 03-02 gives 18, and the overall mean is (12+18)/2=15.
        statistics("driving-behavior?carSeries=S1&start=2026-03-01&end=2026-03-02")
                .andExpect(jsonPath("$.data.totalMileageDistribution[*].name", contains("0-1万公里", "1-3万公里")))
                .andExpect(jsonPath("$.data.totalMileageDistribution[*].value", contains(1, 1)))
                .andExpect(jsonPath("$.data.dailyMileageDistribution[*].name", contains("50-100公里", "100-200公里")))
                .andExpect(jsonPath("$.data.speedDistribution[*].name", contains("30-60km/h", "60-90km/h")))
                .andExpect(jsonPath("$.data.energyTrend.timestamps", contains("2026-03-01", "2026-03-02")))
                .andExpect(jsonPath("$.data.energyTrend.values", contains(12.0, 18.0)))
                .andExpect(jsonPath("$.data.avgEnergyConsumption").value(15.0));
        // ALL adds LV3, whose 60000 km and speed 95 open a third bucket in each list.
        statistics("driving-behavior?carSeries=ALL&start=2026-03-01&end=2026-03-02")
                .andExpect(jsonPath("$.data.totalMileageDistribution[*].name", contains("0-1万公里", "1-3万公里", "5万公里以上")))
                .andExpect(jsonPath("$.data.speedDistribution[*].value", contains(1, 1, 1)));
    }

    @Test
    void vehicleListPagesLatestRowsWithStatus() throws Exception {
        // Status follows the latest row: LV1's online_status 1 gives 在线, LV2's fault_status 1
        // gives 故障, and LV3 with neither flag gives 离线. LV1's total_mileage 5000 and
        // last_online_time come from 2026-03-02, and risk_score is its latest soh_value, 95.
        statistics("vehicle-list?page=1&pageSize=2&carSeries=ALL")
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.records[*].vin", contains("LV1", "LV2")))
                .andExpect(jsonPath("$.data.records[*].status", contains("在线", "故障")))
                .andExpect(jsonPath("$.data.records[0].total_mileage").value(5000.0))
                .andExpect(jsonPath("$.data.records[0].risk_score").value(95.0))
                .andExpect(jsonPath("$.data.records[0].last_online_time").value("2026-03-02"));
        // Without carSeries every series is listed, and page 2 of size 2 holds only LV3.
        statistics("vehicle-list?page=2&pageSize=2")
                .andExpect(jsonPath("$.data.records[*].status", contains("离线")));
        // vin=V2 finds LV2, so the filter matches part of a VIN.
        statistics("vehicle-list?page=1&pageSize=10&carSeries=S1&vin=V2")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.records[*].vin", contains("LV2")));
    }

    @Test
    void exportWritesCsvWithBomAndHeader() throws Exception {
        // The response starts with a UTF-8 byte order mark before the header. LV3 has no
        // vehicle_battery_algorithm row, and the expected line carries null in the health-score
        // column.
        String csv = statistics("vehicle-list/export?carSeries=S2").andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        assertThat(csv).isEqualTo("\ufeffVIN,车系,省份,状态,总里程,健康评分,最后上线时间\n"
                + "LV3,S2,广东,离线,60000.0,null,2026-03-01\n");
    }

    @Test
    void multiSeriesTrendsAnswerDaysSinceThePeriodPerSeries() throws Exception {
        // Removes the fleet's 2026-03 analysis rows so the result does not depend on today's date.
        // The rows seeded here carry no series, so S1 and S2 membership comes from the fleet's
        // vehicle_basic_info rows.
        jdbc.execute("DELETE FROM vehicle_analysis");
        analysis("LV1", daysAgo(1), 1, 2, 3, 0, 0, 0, 0, 40, 12, 30);
        analysis("LV2", daysAgo(1), 1, 4, 5, 0, 0, 0, 0, 60, 16, 50);
        analysis("LV3", daysAgo(1), 7, 7, 7, 0, 0, 0, 0, 10, 10, 10);
        // Nine days ago is outside days=7 and must add nothing.
        analysis("LV1", daysAgo(9), 9, 9, 9, 0, 0, 0, 0, 9, 9, 9);

        // Both trend paths are expected to answer the same rows. For S1, LV1 and LV2 are summed
        // for the counts: fast 2+4=6, slow 1+1=2, discharge 3+5=8. The other values are averaged:
        // mileage (40+60)/2=50, energy (12+16)/2=14, speed (30+50)/2=40.
        for (String path : new String[] {"charge-trends", "driving-trends"}) {
            statistics(path + "/multi-series?series=S1,S2&days=7")
                    .andExpect(jsonPath("$.data[*].date", contains(daysAgo(1), daysAgo(1))))
                    .andExpect(jsonPath("$.data[*].model", contains("S1", "S2")))
                    .andExpect(jsonPath("$.data[0].fast_charge_count").value(6))
                    .andExpect(jsonPath("$.data[0].slow_charge_count").value(2))
                    .andExpect(jsonPath("$.data[0].discharge_count").value(8))
                    .andExpect(jsonPath("$.data[0].daily_mileage").value(50.0))
                    .andExpect(jsonPath("$.data[0].energy_consumption").value(14.0))
                    .andExpect(jsonPath("$.data[0].avg_speed").value(40.0));
        }
    }
}
