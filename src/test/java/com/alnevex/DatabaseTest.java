/*
 * Base class for tests that boot the full Spring context with MockMvc and a JdbcTemplate. Before
 * each test it deletes every row from a fixed list of tables, so subclasses seed exactly the rows
 * they need with insert and daysAgo.
 */
package com.alnevex;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Runs the whole program against the alnevex_test database; every test starts from empty tables.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class DatabaseTest {

    /**
     * Only these tables are emptied; a table that tests write but is missing here would keep rows
     * from one test to the next.
     */
    private static final List<String> TABLES = List.of("user", "vehicle_basic_info", "vehicle_analysis",
            "vehicle_battery_algorithm", "temperature_rise_algorithm", "voltage_anomaly_algorithm",
            "insulation_anomaly_algorithm", "maintenance_info", "vehicle_monitor_city_aggre",
            "vehicle_monitor_series_aggre");

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void clearTables() {
        // DELETE without WHERE empties each table but keeps its schema.
        TABLES.forEach(table -> jdbc.execute("DELETE FROM " + table));
    }

    /**
     * Builds one ? per value, so columns must list the same number of names in the same order;
     * table and column names go into the SQL text while values are bound. Example: three values
     * give VALUES (?,?,?).
     */
    protected void insert(String table, String columns, Object... values) {
        String marks = String.join(",", Collections.nCopies(values.length, "?"));
        jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
    }

    /**
     * Today minus days by the JVM's default time zone, as yyyy-MM-dd.
     */
    protected static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }
}
