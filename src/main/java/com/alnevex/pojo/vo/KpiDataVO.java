package com.alnevex.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One dashboard figure: a label, a value of any type and its unit text.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class KpiDataVO {
    private String name;
    private Object value;
    private String unit;
}
