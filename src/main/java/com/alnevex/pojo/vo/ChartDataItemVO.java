/*
 * One named Double value, the item type of several dashboard chart lists.
 */
package com.alnevex.pojo.vo;

import lombok.Data;

@Data
public class ChartDataItemVO {
    private String name;
    private Double value;
}
