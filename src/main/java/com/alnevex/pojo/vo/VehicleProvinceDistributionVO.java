package com.alnevex.pojo.vo;

import lombok.Data;

/**
 * One province with its vehicle count, the item of the dashboard distribution list.
 */
@Data
public class VehicleProvinceDistributionVO {
    private String province;
    private Long count;
}
