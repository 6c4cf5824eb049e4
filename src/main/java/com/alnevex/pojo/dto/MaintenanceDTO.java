/*
 * Maintenance counts whose JSON keys are snake_case through Jackson @JsonProperty, while the Java
 * fields stay camelCase.
 */
package com.alnevex.pojo.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class MaintenanceDTO {
    @JsonProperty("total_push_count")
    private Integer totalPushCount;

    @JsonProperty("monthly_maintenance_count")
    private Integer monthlyMaintenanceCount;
}
