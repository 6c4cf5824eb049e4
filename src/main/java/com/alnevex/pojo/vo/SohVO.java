package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

/**
 * Holds a series as a list of timestamp strings and a list of Double values.
 */
@Data
public class SohVO {
    private List<String> timestamps;
    private List<Double> values;
}
