CREATE TABLE IF NOT EXISTS user (
    id       BIGINT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(64),
    email    VARCHAR(128),
    password VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS vehicle_basic_info (
    vin                         VARCHAR(32) NOT NULL,
    day                         DATE        NOT NULL,
    production_date             DATE,
    car_series                  VARCHAR(64),
    province                    VARCHAR(64),
    city                        VARCHAR(64),
    max_mileage                 VARCHAR(32),
    charge_max_voltage_range    VARCHAR(32),
    charge_max_temp             VARCHAR(32),
    charge_min_temp             VARCHAR(32),
    fast_max_current            VARCHAR(32),
    over_current                VARCHAR(32),
    chrg_min_start_soc          VARCHAR(32),
    end_soc                     VARCHAR(32),
    fast_chrg_count             VARCHAR(32),
    slow_chrg_count             VARCHAR(32),
    chrg_count                  VARCHAR(32),
    discharge_min_voltage       VARCHAR(32),
    discharge_max_voltage       VARCHAR(32),
    discharge_max_voltage_range VARCHAR(32),
    avg_speed                   VARCHAR(32),
    online_status               VARCHAR(8),
    fault_status                VARCHAR(8),
    estimated_range             VARCHAR(32),
    create_time                 DATETIME,
    PRIMARY KEY (vin, day)
);

CREATE TABLE IF NOT EXISTS vehicle_analysis (
    vin                 VARCHAR(32) NOT NULL,
    day                 DATE        NOT NULL,
    total_mileage_90d   VARCHAR(32),
    charge_count_90d    VARCHAR(32),
    discharge_count_90d VARCHAR(32),
    daily_avg_mileage   VARCHAR(32),
    energy_consumption  VARCHAR(32),
    avg_speed_90d       VARCHAR(32),
    charge_start_soc    VARCHAR(32),
    charge_end_soc      VARCHAR(32),
    fast_charge_count   VARCHAR(32),
    slow_charge_count   VARCHAR(32),
    over_current_count  VARCHAR(32),
    over_current_ratio  VARCHAR(32),
    vehicle_run_time    VARCHAR(32),
    create_time         DATETIME,
    PRIMARY KEY (vin, day)
);

CREATE TABLE IF NOT EXISTS vehicle_battery_algorithm (
    vin                  VARCHAR(32) NOT NULL,
    day                  DATE        NOT NULL,
    soh_value            VARCHAR(32),
    soc_slow_error       VARCHAR(32),
    soc_fast_error       VARCHAR(32),
    soc_prediction_error VARCHAR(32),
    actual_soc           VARCHAR(32),
    future_extrapolation TEXT,
    thermal_runaway_flag INT,
    create_time          DATETIME,
    PRIMARY KEY (vin, day)
);

CREATE TABLE IF NOT EXISTS temperature_rise_algorithm (
    vin                      VARCHAR(32) NOT NULL,
    day                      DATE        NOT NULL,
    temp_rise_flag           INT,
    abnormal_probe_ids       VARCHAR(255),
    continuous_abnormal_days INT,
    temp_rise_level          INT,
    probe_temperature_data   TEXT,
    create_time              DATETIME,
    PRIMARY KEY (vin, day)
);

CREATE TABLE IF NOT EXISTS voltage_anomaly_algorithm (
    vin                      VARCHAR(32) NOT NULL,
    day                      DATE        NOT NULL,
    warning_time             VARCHAR(32),
    daily_voltage_std        VARCHAR(32),
    continuous_abnormal_days VARCHAR(32),
    outlier_cell_ids         VARCHAR(255),
    cell_voltage_data        TEXT,
    max_v_cell               VARCHAR(32),
    min_v_cell               VARCHAR(32),
    max_v                    VARCHAR(32),
    min_v                    VARCHAR(32),
    max_range_v              VARCHAR(32),
    v_center_max_max         VARCHAR(32),
    v_center_min_min         VARCHAR(32),
    v_range_up_max           VARCHAR(32),
    v_range_up_min           VARCHAR(32),
    over_volt_count          VARCHAR(32),
    under_volt_count         VARCHAR(32),
    range_volt_count         VARCHAR(32),
    warning_level            VARCHAR(32),
    min_corr_value           VARCHAR(32),
    max_corr_value           VARCHAR(32),
    create_time              DATETIME,
    PRIMARY KEY (vin, day)
);

CREATE TABLE IF NOT EXISTS insulation_anomaly_algorithm (
    vin                        VARCHAR(32) NOT NULL,
    day                        DATE        NOT NULL,
    warning_time               DATETIME,
    warning_level              VARCHAR(32),
    continuous_abnormal_days   VARCHAR(32),
    max_insulation             VARCHAR(32),
    min_insulation             VARCHAR(32),
    mean_insulation            VARCHAR(32),
    start_insulation           VARCHAR(32),
    end_insulation             VARCHAR(32),
    insulation_rate            VARCHAR(32),
    insulation_count_500       VARCHAR(32),
    insulation_count_500_1000  VARCHAR(32),
    is_warning                 VARCHAR(8),
    create_time                DATETIME,
    PRIMARY KEY (vin, day)
);

CREATE TABLE IF NOT EXISTS maintenance_info (
    day                       DATE NOT NULL PRIMARY KEY,
    cumulative_savings        VARCHAR(32),
    total_push_count          VARCHAR(32),
    monthly_maintenance_count VARCHAR(32),
    create_time               DATETIME
);

CREATE TABLE IF NOT EXISTS vehicle_monitor_city_aggre (
    day                    DATE        NOT NULL,
    province               VARCHAR(64) NOT NULL,
    city                   VARCHAR(64) NOT NULL,
    monitored_model_count  VARCHAR(32),
    vehicle_count          VARCHAR(32),
    normal_vehicle_count   VARCHAR(32),
    abnormal_vehicle_count VARCHAR(32),
    normal_ratio           VARCHAR(32),
    abnormal_ratio         VARCHAR(32),
    create_time            DATETIME,
    PRIMARY KEY (day, province, city)
);

CREATE TABLE IF NOT EXISTS vehicle_monitor_series_aggre (
    day                     DATE        NOT NULL,
    car_series              VARCHAR(64) NOT NULL,
    monitored_model_count   VARCHAR(32),
    monitored_vehicle_count VARCHAR(32),
    normal_vehicle_count    VARCHAR(32),
    abnormal_vehicle_count  VARCHAR(32),
    normal_ratio            VARCHAR(32),
    abnormal_ratio          VARCHAR(32),
    create_time             DATETIME,
    PRIMARY KEY (day, car_series)
);
