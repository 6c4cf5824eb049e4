/*
 * Holds timestamps with maximum and minimum voltage values as separate lists.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class VoltageExtremeVO {
    private List<String> timestamps;
    private List<Double> maxVoltas;
    private List<Double> minVoltas;
}
