package com.alnevex.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Carries healthy and warning vehicle counts plus the healthy share as a percent, which
 * DashboardServiceImpl rounds to two decimals.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HealthAssessmentVO {
    private Long healthyVehicles;
    private Long warningVehicles;
    private Double healthyRate;
}
