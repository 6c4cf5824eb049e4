/*
 * Holds timestamps plus nested lists of cell IDs and voltage values; Lombok @Data generates the
 * accessors.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class VoltageCellTrendVO {
    private List<String> timestamps;
    private List<List<String>> cellIds;
    private List<List<Double>> values;
}
