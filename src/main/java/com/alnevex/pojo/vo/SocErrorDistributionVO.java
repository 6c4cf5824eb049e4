package com.alnevex.pojo.vo;

import lombok.Data;

/**
 * Pairs a range label with the integer count that falls in it.
 */
@Data
public class SocErrorDistributionVO {
    private String range;
    private Integer count;
}
