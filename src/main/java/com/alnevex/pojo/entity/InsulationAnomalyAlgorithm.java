/*
 * Holds one day's insulation-resistance warning result for one vin, with the daily resistance
 * statistics, counts and ratio all kept as text. Lombok supplies the two constructors, getters and
 * setters. The class writes its own equals, hashCode and toString, and each of them covers all
 * fifteen fields. A field added here must be added to all three of those methods.
 */
package com.alnevex.pojo.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDate;
import java.time.LocalDateTime;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class InsulationAnomalyAlgorithm {
    /**
     * 车架号
     */
    private String vin;

    /**
     * 预警日期
     */
    private LocalDate day;

    /**
     * 预警时间
     */
    private LocalDateTime warningTime;

    /**
     * 预警等级
     */
    private String warningLevel;

    /**
     * 连续异常天数
     */
    private String continuousAbnormalDays;

    /**
     * 当日最大绝缘阻值
     */
    private String maxInsulation;

    /**
     * 当日最小绝缘阻值
     */
    private String minInsulation;

    /**
     * 当日平均绝缘阻值
     */
    private String meanInsulation;

    /**
     * 当日起始绝缘阻值
     */
    private String startInsulation;

    /**
     * 当日结束绝缘阻值
     */
    private String endInsulation;

    /**
     * 异常绝缘阻值占比
     */
    private String insulationRate;

    /**
     * 绝缘阻值小于 500 的数据条数
     */
    private String insulationCount500;

    /**
     * 绝缘阻值 500~1000 的数据条数
     */
    private String insulationCount5001000;

    /**
     * 是否预警
     */
    private String isWarning;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;


      /**
       * Two objects are equal only when every one of the fifteen fields matches. Numbers stored as
       * Strings compare as text, so maxInsulation "500" and "500.0" are unequal. createTime takes
       * part too, so two otherwise identical results created at different moments are not equal.
       */
      @Override
      public boolean equals(final Object o) {
          if (o == this) return true;
          if (!(o instanceof InsulationAnomalyAlgorithm)) return false;
          final InsulationAnomalyAlgorithm other = (InsulationAnomalyAlgorithm) o;
          // The check is called on the other object with this as the argument, so a subclass that
          // overrides canEqual can refuse equality from either side and keep equals symmetric.
          if (!other.canEqual(this)) return false;
          final Object this$vin = this.getVin();
          final Object other$vin = other.getVin();
          // This is the null-safe comparison used for every field: two nulls count as equal, one
          // null against a value is unequal, and otherwise the field's own equals decides.
          if (this$vin == null ? other$vin != null : !this$vin.equals(other$vin)) return false;
          final Object this$day = this.getDay();
          final Object other$day = other.getDay();
          if (this$day == null ? other$day != null : !this$day.equals(other$day)) return false;
          final Object this$warningTime = this.getWarningTime();
          final Object other$warningTime = other.getWarningTime();
          if (this$warningTime == null ? other$warningTime != null : !this$warningTime.equals(other$warningTime)) return false;
          final Object this$warningLevel = this.getWarningLevel();
          final Object other$warningLevel = other.getWarningLevel();
          if (this$warningLevel == null ? other$warningLevel != null : !this$warningLevel.equals(other$warningLevel)) return false;
          final Object this$continuousAbnormalDays = this.getContinuousAbnormalDays();
          final Object other$continuousAbnormalDays = other.getContinuousAbnormalDays();
          if (this$continuousAbnormalDays == null ? other$continuousAbnormalDays != null : !this$continuousAbnormalDays.equals(other$continuousAbnormalDays)) return false;
          final Object this$maxInsulation = this.getMaxInsulation();
          final Object other$maxInsulation = other.getMaxInsulation();
          if (this$maxInsulation == null ? other$maxInsulation != null : !this$maxInsulation.equals(other$maxInsulation)) return false;
          final Object this$minInsulation = this.getMinInsulation();
          final Object other$minInsulation = other.getMinInsulation();
          if (this$minInsulation == null ? other$minInsulation != null : !this$minInsulation.equals(other$minInsulation)) return false;
          final Object this$meanInsulation = this.getMeanInsulation();
          final Object other$meanInsulation = other.getMeanInsulation();
          if (this$meanInsulation == null ? other$meanInsulation != null : !this$meanInsulation.equals(other$meanInsulation)) return false;
          final Object this$startInsulation = this.getStartInsulation();
          final Object other$startInsulation = other.getStartInsulation();
          if (this$startInsulation == null ? other$startInsulation != null : !this$startInsulation.equals(other$startInsulation)) return false;
          final Object this$endInsulation = this.getEndInsulation();
          final Object other$endInsulation = other.getEndInsulation();
          if (this$endInsulation == null ? other$endInsulation != null : !this$endInsulation.equals(other$endInsulation)) return false;
          final Object this$insulationRate = this.getInsulationRate();
          final Object other$insulationRate = other.getInsulationRate();
          // insulationRate is compared as a string, so "0.5" and "0.50" count as different ratios.
          if (this$insulationRate == null ? other$insulationRate != null : !this$insulationRate.equals(other$insulationRate)) return false;
          final Object this$insulationCount500 = this.getInsulationCount500();
          final Object other$insulationCount500 = other.getInsulationCount500();
          if (this$insulationCount500 == null ? other$insulationCount500 != null : !this$insulationCount500.equals(other$insulationCount500)) return false;
          final Object this$insulationCount5001000 = this.getInsulationCount5001000();
          final Object other$insulationCount5001000 = other.getInsulationCount5001000();
          if (this$insulationCount5001000 == null ? other$insulationCount5001000 != null : !this$insulationCount5001000.equals(other$insulationCount5001000)) return false;
          final Object this$isWarning = this.getIsWarning();
          final Object other$isWarning = other.getIsWarning();
          if (this$isWarning == null ? other$isWarning != null : !this$isWarning.equals(other$isWarning)) return false;
          final Object this$createTime = this.getCreateTime();
          final Object other$createTime = other.getCreateTime();
          if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
          // Reached only after all fifteen pairs have matched; any mismatch has already returned
          // false.
          return true;
      }

    /**
     * Any instance of this class or a subclass passes. A subclass adding its own fields would
     * override this to reject plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InsulationAnomalyAlgorithm;
    }

      /**
       * Hashes exactly the fields that equals compares, so equal objects always get equal hashes.
       * Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
       */
      @Override
      public int hashCode() {
          final int PRIME = 59;
          int result = 1;
          final Object $vin = this.getVin();
          // With vin null the running value becomes 1*59+43 = 102. With vin set it becomes 59 plus
          // the String's hash.
          result = result * PRIME + ($vin == null ? 43 : $vin.hashCode());
          final Object $day = this.getDay();
          result = result * PRIME + ($day == null ? 43 : $day.hashCode());
          final Object $warningTime = this.getWarningTime();
          result = result * PRIME + ($warningTime == null ? 43 : $warningTime.hashCode());
          final Object $warningLevel = this.getWarningLevel();
          result = result * PRIME + ($warningLevel == null ? 43 : $warningLevel.hashCode());
          final Object $continuousAbnormalDays = this.getContinuousAbnormalDays();
          // Like every String field here, this hashes the text, so "3" and "03" give different
          // hashes, matching equals treating them as different.
          result = result * PRIME + ($continuousAbnormalDays == null ? 43 : $continuousAbnormalDays.hashCode());
          final Object $maxInsulation = this.getMaxInsulation();
          result = result * PRIME + ($maxInsulation == null ? 43 : $maxInsulation.hashCode());
          final Object $minInsulation = this.getMinInsulation();
          result = result * PRIME + ($minInsulation == null ? 43 : $minInsulation.hashCode());
          final Object $meanInsulation = this.getMeanInsulation();
          result = result * PRIME + ($meanInsulation == null ? 43 : $meanInsulation.hashCode());
          final Object $startInsulation = this.getStartInsulation();
          result = result * PRIME + ($startInsulation == null ? 43 : $startInsulation.hashCode());
          final Object $endInsulation = this.getEndInsulation();
          result = result * PRIME + ($endInsulation == null ? 43 : $endInsulation.hashCode());
          final Object $insulationRate = this.getInsulationRate();
          result = result * PRIME + ($insulationRate == null ? 43 : $insulationRate.hashCode());
          final Object $insulationCount500 = this.getInsulationCount500();
          result = result * PRIME + ($insulationCount500 == null ? 43 : $insulationCount500.hashCode());
          final Object $insulationCount5001000 = this.getInsulationCount5001000();
          result = result * PRIME + ($insulationCount5001000 == null ? 43 : $insulationCount5001000.hashCode());
          final Object $isWarning = this.getIsWarning();
          result = result * PRIME + ($isWarning == null ? 43 : $isWarning.hashCode());
          final Object $createTime = this.getCreateTime();
          result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
          // The repeated multiply-and-add overflows int on most inputs and simply wraps around; no
          // exception is raised and the result can be negative.
          return result;
      }

      /**
       * Prints every field through its getter in declaration order. A null field appears as the
       * word null rather than being skipped.
       */
      @Override
      public String toString() {
          return "InsulationAnomalyAlgorithm(vin=" + this.getVin() + ", day=" + this.getDay() + ", warningTime=" + this.getWarningTime() + ", warningLevel=" + this.getWarningLevel() + ", continuousAbnormalDays=" + this.getContinuousAbnormalDays() + ", maxInsulation=" + this.getMaxInsulation() + ", minInsulation=" + this.getMinInsulation() + ", meanInsulation=" + this.getMeanInsulation() + ", startInsulation=" + this.getStartInsulation() + ", endInsulation=" + this.getEndInsulation() + ", insulationRate=" + this.getInsulationRate() + ", insulationCount500=" + this.getInsulationCount500() + ", insulationCount5001000=" + this.getInsulationCount5001000() + ", isWarning=" + this.getIsWarning() + ", createTime=" + this.getCreateTime() + ")";
      }
}
