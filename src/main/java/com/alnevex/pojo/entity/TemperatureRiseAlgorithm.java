/*
 * Holds one day's temperature-rise result for one vin: a flag, a level, a streak of abnormal days,
 * the abnormal probe ids and the probe data as text, and a creation time. Lombok supplies the
 * constructors and accessors. equals, hashCode and toString are written out and cover all eight
 * fields.
 */
package com.alnevex.pojo.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * The all-args constructor follows the declaration order below: vin, day, tempRiseFlag,
 * abnormalProbeIds, continuousAbnormalDays, tempRiseLevel, probeTemperatureData, createTime.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemperatureRiseAlgorithm {
    private String vin;

    private LocalDate day;

    private Integer tempRiseFlag;

    /**
     * Compared as a whole string in equals, so the same probes listed in a different order or with
     * different separators are not equal.
     */
    private String abnormalProbeIds;

    /**
     * An Integer here, compared with Integer.equals, so 3 equals 3 regardless of boxing identity.
     * The insulation entity keeps the same-named field as a String.
     */
    private Integer continuousAbnormalDays;

    private Integer tempRiseLevel;

    private String probeTemperatureData;

    private LocalDateTime createTime;


      /**
       * Checks the three Integer fields first, then the rest in declaration order. The order only
       * decides which mismatch returns false first; the outcome is the same as checking in any
       * order.
       */
      @Override
      public boolean equals(final Object o) {
          if (o == this) return true;
          if (!(o instanceof TemperatureRiseAlgorithm)) return false;
          final TemperatureRiseAlgorithm other = (TemperatureRiseAlgorithm) o;
          if (!other.canEqual(this)) return false;
          final Object this$tempRiseFlag = this.getTempRiseFlag();
          final Object other$tempRiseFlag = other.getTempRiseFlag();
          // Integer.equals compares values, so two separately boxed 1s match here even where ==
          // would not.
          if (this$tempRiseFlag == null ? other$tempRiseFlag != null : !this$tempRiseFlag.equals(other$tempRiseFlag)) return false;
          final Object this$continuousAbnormalDays = this.getContinuousAbnormalDays();
          final Object other$continuousAbnormalDays = other.getContinuousAbnormalDays();
          if (this$continuousAbnormalDays == null ? other$continuousAbnormalDays != null : !this$continuousAbnormalDays.equals(other$continuousAbnormalDays)) return false;
          final Object this$tempRiseLevel = this.getTempRiseLevel();
          final Object other$tempRiseLevel = other.getTempRiseLevel();
          if (this$tempRiseLevel == null ? other$tempRiseLevel != null : !this$tempRiseLevel.equals(other$tempRiseLevel)) return false;
          final Object this$vin = this.getVin();
          final Object other$vin = other.getVin();
          if (this$vin == null ? other$vin != null : !this$vin.equals(other$vin)) return false;
          final Object this$day = this.getDay();
          final Object other$day = other.getDay();
          if (this$day == null ? other$day != null : !this$day.equals(other$day)) return false;
          final Object this$abnormalProbeIds = this.getAbnormalProbeIds();
          final Object other$abnormalProbeIds = other.getAbnormalProbeIds();
          if (this$abnormalProbeIds == null ? other$abnormalProbeIds != null : !this$abnormalProbeIds.equals(other$abnormalProbeIds)) return false;
          final Object this$probeTemperatureData = this.getProbeTemperatureData();
          final Object other$probeTemperatureData = other.getProbeTemperatureData();
          if (this$probeTemperatureData == null ? other$probeTemperatureData != null : !this$probeTemperatureData.equals(other$probeTemperatureData)) return false;
          final Object this$createTime = this.getCreateTime();
          final Object other$createTime = other.getCreateTime();
          if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
          return true;
      }

    protected boolean canEqual(final Object other) {
        return other instanceof TemperatureRiseAlgorithm;
    }

      /**
       * Folds fields in the same order as equals, not declaration order, so reordering these steps
       * changes every hash value. With tempRiseFlag 1 and all else null, the first step gives
       * 1*59+1 = 60 and the second 60*59+43 = 3583.
       */
      @Override
      public int hashCode() {
          final int PRIME = 59;
          int result = 1;
          final Object $tempRiseFlag = this.getTempRiseFlag();
          result = result * PRIME + ($tempRiseFlag == null ? 43 : $tempRiseFlag.hashCode());
          final Object $continuousAbnormalDays = this.getContinuousAbnormalDays();
          result = result * PRIME + ($continuousAbnormalDays == null ? 43 : $continuousAbnormalDays.hashCode());
          final Object $tempRiseLevel = this.getTempRiseLevel();
          result = result * PRIME + ($tempRiseLevel == null ? 43 : $tempRiseLevel.hashCode());
          final Object $vin = this.getVin();
          result = result * PRIME + ($vin == null ? 43 : $vin.hashCode());
          final Object $day = this.getDay();
          result = result * PRIME + ($day == null ? 43 : $day.hashCode());
          final Object $abnormalProbeIds = this.getAbnormalProbeIds();
          result = result * PRIME + ($abnormalProbeIds == null ? 43 : $abnormalProbeIds.hashCode());
          final Object $probeTemperatureData = this.getProbeTemperatureData();
          result = result * PRIME + ($probeTemperatureData == null ? 43 : $probeTemperatureData.hashCode());
          final Object $createTime = this.getCreateTime();
          result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
          // Overflow in the running multiply wraps silently, so negative results are normal.
          return result;
      }

      /**
       * Lists fields in declaration order, which differs from the order equals and hashCode use. A
       * null prints as the word null.
       */
      @Override
      public String toString() {
          return "TemperatureRiseAlgorithm(vin=" + this.getVin() + ", day=" + this.getDay() + ", tempRiseFlag=" + this.getTempRiseFlag() + ", abnormalProbeIds=" + this.getAbnormalProbeIds() + ", continuousAbnormalDays=" + this.getContinuousAbnormalDays() + ", tempRiseLevel=" + this.getTempRiseLevel() + ", probeTemperatureData=" + this.getProbeTemperatureData() + ", createTime=" + this.getCreateTime() + ")";
      }
}
