/*
 * Tests the dashboard endpoints end to end against rows seeded before each test. The fleet gives
 * each vehicle an older and a newer basic-info row, five analysis rows between today and seven
 * days back, and two maintenance rows. Expected figures follow from those rows: counts must use
 * each vehicle's latest row, the last seven days include day 6 but not day 7, and maintenance
 * figures come from the newer row. Helpers insert one row per call through DatabaseTest.insert.
 */
package com.alnevex;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Fleet: AAA001 (S1, 广州, online), AAA002 (S1, 深圳, faulty, offline), BBB001 (S2, 杭州, online),
 * each by its latest row; AAA001 was faulty on an older row.
 */
class DashboardControllerTest extends DatabaseTest {

    /**
     * Sends a GET to /api/dashboard/ plus path; the path may carry a query string.
     */
    private ResultActions dashboard(String path) throws Exception {
        return mvc.perform(get("/api/dashboard/" + path));
    }

    /**
     * Inserts one basic-info row dated daysAgo days back; online, fault and mileage are passed as
     * strings.
     */
    private void basic(String vin, int daysAgo, String series, String province, String city, String online, String fault, String mileage) {
        insert("vehicle_basic_info", "vin, day, car_series, province, city, online_status, fault_status, max_mileage",
                vin, daysAgo(daysAgo), series, province, city, online, fault, mileage);
    }

    /**
     * Takes the day as a string, so tests can place rows on any date, such as the first of a
     * month.
     */
    private void analysis(String vin, String day, int fast, int slow, int startSoc, int endSoc, int overCurrent, int charge,
                          int discharge, int dailyMileage, int energy) {
        insert("vehicle_analysis", "vin, day, fast_charge_count, slow_charge_count, charge_start_soc, charge_end_soc, "
                        + "over_current_count, charge_count_90d, discharge_count_90d, daily_avg_mileage, energy_consumption",
                vin, day, fast, slow, startSoc, endSoc, overCurrent, charge, discharge, dailyMileage, energy);
    }

    @BeforeEach
    void fleet() {
        // AAA001's older row is faulty with mileage 4000; every test expects it to be ignored.
        basic("AAA001", 3, "S1", "广东", "广州", "0", "1", "4000");
        basic("AAA001", 0, "S1", "广东", "广州", "1", "0", "5000");
        basic("AAA002", 1, "S1", "广东", "深圳", "0", "2", "35000");
        basic("BBB001", 1, "S2", "浙江", "杭州", "1", "0", "60000");
        // Analysis rows sit at days 0, 6, 1 and 5; BBB001's row at day 7 falls outside any
        // seven-day window.
        analysis("AAA001", daysAgo(0), 2, 1, 20, 80, 1, 3, 4, 40, 12);
        analysis("AAA001", daysAgo(6), 1, 3, 40, 90, 0, 1, 1, 100, 20);
        analysis("AAA002", daysAgo(1), 4, 0, 30, 70, 2, 2, 2, 60, 16);
        analysis("AAA002", daysAgo(5), 0, 0, 30, 70, 6, 6, 6, 60, 16);
        analysis("BBB001", daysAgo(7), 9, 9, 0, 0, 5, 5, 5, 20, 14);
        String columns = "day, cumulative_savings, total_push_count, monthly_maintenance_count";
        // Two maintenance rows; only the newer one, 1000 / 12 / 3, is expected anywhere.
        insert("maintenance_info", columns, daysAgo(5), "900", "10", "2");
        insert("maintenance_info", columns, daysAgo(1), "1000", "12", "3");
    }

    @Test
    void vehicleStatusCountsLatestRows() throws Exception {
        // Three distinct VINs give 3; only AAA002's latest fault status 2 counts as warning; 12 is
        // the newer maintenance row's push count, not 10.
        dashboard("stats/vehicle-status")
                .andExpect(jsonPath("$.data.totalVehicles").value(3))
                .andExpect(jsonPath("$.data.warningVehicles").value(1))
                .andExpect(jsonPath("$.data.maintainedVehicles").value(12));
    }

    @Test
    void regionRisksSumTheLatestDayPerProvince() throws Exception {
        String columns = "day, province, city, abnormal_vehicle_count";
        // The 99 row is on an older day and must be left out.
        insert("vehicle_monitor_city_aggre", columns, daysAgo(2), "广东", "广州", "99");
        insert("vehicle_monitor_city_aggre", columns, daysAgo(1), "广东", "广州", "2");
        insert("vehicle_monitor_city_aggre", columns, daysAgo(1), "广东", "深圳", "1");
        insert("vehicle_monitor_city_aggre", columns, daysAgo(1), "浙江", "杭州", "5");

        // For the latest day, 广东 = 2 + 1 = 3 and 浙江 = 5, ordered largest first; values are
        // Doubles.
        dashboard("distribution/region-risks")
                .andExpect(jsonPath("$.data[*].name", contains("浙江", "广东")))
                .andExpect(jsonPath("$.data[*].value", contains(5.0, 3.0)));
    }

    @Test
    void healthAssessmentRatesHealthyVehicles() throws Exception {
        // 2 healthy of 3 gives 66.67.
        dashboard("stats/health-assessment")
                .andExpect(jsonPath("$.data.healthyVehicles").value(2))
                .andExpect(jsonPath("$.data.warningVehicles").value(1))
                .andExpect(jsonPath("$.data.healthyRate").value(66.67));
        // With no vehicles the total is 0 and the rate falls back to 0.0.
        jdbc.execute("DELETE FROM vehicle_basic_info");
        dashboard("stats/health-assessment").andExpect(jsonPath("$.data.healthyRate").value(0.0));
    }

    @Test
    void usageIntensityAnswersMileageBucketsAndLatestAverages() throws Exception {
        // Latest mileages 5000, 35000 and 60000 fill three buckets; the empty 1-3万 bucket is not
        // listed. The averages use each vehicle's latest analysis row: (40 + 60 + 20) / 3 = 40 and
        // (12 + 16 + 14) / 3 = 14.
        dashboard("kpis/usage-intensity")
                .andExpect(jsonPath("$.data.mileageDistribution[*].name", contains("0-1万公里", "3-5万公里", "5万公里以上")))
                .andExpect(jsonPath("$.data.mileageDistribution[*].value", contains(1.0, 1.0, 1.0)))
                .andExpect(jsonPath("$.data.avgDailyMileage").value(40.0))
                .andExpect(jsonPath("$.data.avgPowerConsumption").value(14.0));
    }

    @Test
    void brandAndModelDistributionsCountVehicles() throws Exception {
        // AAA groups AAA001 and AAA002, giving 2 against 1 for BBB; the models S1 and S2 split the
        // same way.
        dashboard("distribution/brands")
                .andExpect(jsonPath("$.data[*].name", contains("AAA", "BBB")))
                .andExpect(jsonPath("$.data[*].value", contains(2.0, 1.0)));
        dashboard("distribution/vehicle-models")
                .andExpect(jsonPath("$.data[*].name", contains("S1", "S2")))
                .andExpect(jsonPath("$.data[*].value", contains(2.0, 1.0)));
    }

    @Test
    void chargeBehaviorLabelsWeekdaysAndFillsZeroDays() throws Exception {
        // Expected arrays are built from today's weekday, so the test holds on any day of the
        // week.
        Long[] fast = new Long[7];
        Long[] slow = new Long[7];
        Arrays.fill(fast, 0L);
        Arrays.fill(slow, 0L);
        // Each row is {days ago, fast, slow} for the analysis rows in the last seven days;
        // BBB001's day-7 row with 9 and 9 must not appear.
        int[][] rows = {{0, 2, 1}, {1, 4, 0}, {5, 0, 0}, {6, 1, 3}};
        for (int[] row : rows) {
            int weekday = LocalDate.now().minusDays(row[0]).getDayOfWeek().getValue() - 1;
            fast[weekday] = (long) row[1];
            slow[weekday] = (long) row[2];
        }
        dashboard("stats/charge-behavior")
                .andExpect(jsonPath("$.data.xlabels", contains("周一", "周二", "周三", "周四", "周五", "周六", "周日")))
                .andExpect(jsonPath("$.data.fastCharge", contains(Arrays.stream(fast).map(Long::intValue).toArray())))
                .andExpect(jsonPath("$.data.slowCharge", contains(Arrays.stream(slow).map(Long::intValue).toArray())));
    }

    @Test
    void chargeHealthAveragesTheLastSevenDays() throws Exception {
        // The four rows from days 0 to 6 give start (20 + 40 + 30 + 30) / 4 = 30, end (80 + 90 +
        // 70 + 70) / 4 = 77.5 and overcurrent 1 + 0 + 2 + 6 = 9; BBB001's day-7 row would change
        // all three.
        dashboard("kpis/charge-health")
                .andExpect(jsonPath("$.data.avgStartSoc").value(30.0))
                .andExpect(jsonPath("$.data.avgEndSoc").value(77.5))
                .andExpect(jsonPath("$.data.weeklyOvercurrent").value(9));
    }

    @Test
    void chargeCyclesSumMonthsFromFiveMonthsBack() throws Exception {
        // The first day of the month five months back is the oldest included month; the day before
        // it must be excluded.
        LocalDate first = LocalDate.now().minusMonths(5).withDayOfMonth(1);
        analysis("BBB001", first.toString(), 0, 0, 0, 0, 7, 7, 7, 0, 0);
        analysis("BBB001", first.minusDays(1).toString(), 0, 0, 0, 0, 100, 100, 100, 0, 0);

        // The month label is yyyy-MM. The charge sum 3 + 1 + 2 + 6 + 5 + 7 = 24 and the
        // overcurrent sum 1 + 0 + 2 + 6 + 5 + 7 = 21 leave out the 100s. charge[0] is 7 because
        // the fleet's own rows are at most seven days old.
        dashboard("trends/charge-cycles")
                .andExpect(jsonPath("$.data.xlabels[0]").value(first.toString().substring(0, 7)))
                .andExpect(jsonPath("$.data.charge[0]").value(7))
                .andExpect(jsonPath("$.data.charge.sum()").value(24.0))
                .andExpect(jsonPath("$.data.overcurrent.sum()").value(21.0));
    }

    @Test
    void coreKpisAnswerFiveFiguresInOrder() throws Exception {
        // 2 online are AAA001 and BBB001 by latest rows; the three maintenance figures come back
        // as JSON strings.
        dashboard("kpis/summary")
                .andExpect(jsonPath("$.data[*].name", contains("总车辆数", "在线车辆数", "累计节省费用", "累计推送数", "当月保养数")))
                .andExpect(jsonPath("$.data[*].value", contains(3, 2, "1000", "12", "3")))
                .andExpect(jsonPath("$.data[*].unit", contains("辆", "辆", "元", "次", "次")));
    }

    @Test
    void vehicleDistributionFiltersByStatus() throws Exception {
        // All vehicles give 广东 2 and 浙江 1; online keeps AAA001 and BBB001; offline and fault keep
        // only AAA002, since AAA001's faulty row is not its latest.
        dashboard("distribution/vehicles")
                .andExpect(jsonPath("$.data[*].province", contains("广东", "浙江")))
                .andExpect(jsonPath("$.data[*].count", contains(2, 1)));
        dashboard("distribution/vehicles?status=online").andExpect(jsonPath("$.data[*].count", contains(1, 1)));
        dashboard("distribution/vehicles?status=offline").andExpect(jsonPath("$.data[*].province", contains("广东")));
        dashboard("distribution/vehicles?status=fault")
                .andExpect(jsonPath("$.data[*].province", contains("广东")))
                .andExpect(jsonPath("$.data[*].count", contains(1)));
    }

    @Test
    void faultVehicleCyclesSumFaultyVehiclesPerDayOfTheRange() throws Exception {
        // Only AAA002 is faulty, and its day-1 row with 2 / 2 / 2 is the only one inside three
        // days; its day-5 row is dropped.
        dashboard("trends/fault-vehicle-charge-cycles?days=3")
                .andExpect(jsonPath("$.data.timestamps", contains(daysAgo(1))))
                .andExpect(jsonPath("$.data.series.charge", contains(2)))
                .andExpect(jsonPath("$.data.series.discharge", contains(2)))
                .andExpect(jsonPath("$.data.series.overcurrent", contains(2)));
    }

    @Test
    void rankingAnswersTopTenOrNothingForUnknownNames() throws Exception {
        // Province count gives 广东 2 and 浙江 1; city fault puts 深圳 first with AAA002.
        dashboard("ranking?dimension=province&metric=count").andExpect(jsonPath("$.data[*].value", contains(2.0, 1.0)));
        dashboard("ranking?dimension=city&metric=fault")
                .andExpect(jsonPath("$.data[0].name").value("深圳"))
                .andExpect(jsonPath("$.data[0].value").value(1.0));
        // Mileage averages each series' latest max mileage: S1 is (5000 + 35000) / 2 = 20000 and
        // S2 is 60000.
        dashboard("ranking?dimension=series&metric=mileage")
                .andExpect(jsonPath("$.data[*].name", contains("S2", "S1")))
                .andExpect(jsonPath("$.data[*].value", contains(60000.0, 20000.0)));
        // An unmapped dimension and an unlisted metric each give an empty data list.
        for (String query : List.of("dimension=brand&metric=count", "dimension=province&metric=speed")) {
            dashboard("ranking?" + query).andExpect(jsonPath("$.data", empty()));
        }
    }
}
