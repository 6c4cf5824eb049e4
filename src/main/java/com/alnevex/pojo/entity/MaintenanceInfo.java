/*
 * Holds a daily snapshot of maintenance figures: cumulative savings, total push count and monthly
 * maintenance count, stored as Strings, plus a creation time. Lombok supplies the constructors,
 * accessors and toString. equals and hashCode are written out and cover all five fields.
 */
package com.alnevex.pojo.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * toString comes from Lombok, since this class writes no toString of its own. The all-args
 * constructor follows the order of the five fields below.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class MaintenanceInfo {
    private LocalDate day;
    private String cumulativeSavings;
    private String totalPushCount;
    private String monthlyMaintenanceCount;
    private LocalDateTime createTime;


      /**
       * Equal only when day, all three figures and createTime match, with null equal to null. The
       * figures compare as text, so "10" and "10.0" differ.
       */
      @Override
      public boolean equals(final Object o) {
          if (o == this) return true;
          if (!(o instanceof MaintenanceInfo)) return false;
          final MaintenanceInfo other = (MaintenanceInfo) o;
          // Lets a subclass that overrides canEqual decline equality, so a.equals(b) and
          // b.equals(a) agree.
          if (!other.canEqual(this)) return false;
          final Object this$day = this.getDay();
          final Object other$day = other.getDay();
          if (this$day == null ? other$day != null : !this$day.equals(other$day)) return false;
          final Object this$cumulativeSavings = this.getCumulativeSavings();
          final Object other$cumulativeSavings = other.getCumulativeSavings();
          if (this$cumulativeSavings == null ? other$cumulativeSavings != null : !this$cumulativeSavings.equals(other$cumulativeSavings)) return false;
          final Object this$totalPushCount = this.getTotalPushCount();
          final Object other$totalPushCount = other.getTotalPushCount();
          if (this$totalPushCount == null ? other$totalPushCount != null : !this$totalPushCount.equals(other$totalPushCount)) return false;
          final Object this$monthlyMaintenanceCount = this.getMonthlyMaintenanceCount();
          final Object other$monthlyMaintenanceCount = other.getMonthlyMaintenanceCount();
          if (this$monthlyMaintenanceCount == null ? other$monthlyMaintenanceCount != null : !this$monthlyMaintenanceCount.equals(other$monthlyMaintenanceCount)) return false;
          final Object this$createTime = this.getCreateTime();
          final Object other$createTime = other.getCreateTime();
          if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
          return true;
      }

    protected boolean canEqual(final Object other) {
        return other instanceof MaintenanceInfo;
    }

      /**
       * Folds the fields in the same order equals checks them, starting at 1. Each step multiplies
       * by 59 and adds the field hash, or 43 for null. With all five fields null: 102, then 6061,
       * 357642, 21100921, and finally 1244954382.
       */
      @Override
      public int hashCode() {
          final int PRIME = 59;
          int result = 1;
          final Object $day = this.getDay();
          result = result * PRIME + ($day == null ? 43 : $day.hashCode());
          final Object $cumulativeSavings = this.getCumulativeSavings();
          result = result * PRIME + ($cumulativeSavings == null ? 43 : $cumulativeSavings.hashCode());
          final Object $totalPushCount = this.getTotalPushCount();
          result = result * PRIME + ($totalPushCount == null ? 43 : $totalPushCount.hashCode());
          final Object $monthlyMaintenanceCount = this.getMonthlyMaintenanceCount();
          result = result * PRIME + ($monthlyMaintenanceCount == null ? 43 : $monthlyMaintenanceCount.hashCode());
          final Object $createTime = this.getCreateTime();
          result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
          return result;
      }
}
