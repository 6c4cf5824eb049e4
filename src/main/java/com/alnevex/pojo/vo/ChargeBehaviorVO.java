/*
 * Lombok data holder for a chart of fast and slow charge counts against x-axis labels.
 */
package com.alnevex.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChargeBehaviorVO {
    private List<String> xLabels;
    private List<Long> fastCharge;
    private List<Long> slowCharge;
}
