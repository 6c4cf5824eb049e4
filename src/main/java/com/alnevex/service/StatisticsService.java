/*
 * Declares the statistics page's queries, most narrowed by a car series. They cover the series
 * list, an overview, vehicle distribution, maintenance figures, charging and driving data between
 * start and end strings, a paged vehicle list with an unpaged export form, and a trend across
 * several series.
 */
package com.alnevex.service;

import com.alnevex.pojo.dto.ChargeProcessDTO;
import com.alnevex.pojo.dto.DrivingBehaviorDTO;
import com.alnevex.pojo.dto.MaintenanceDTO;
import com.alnevex.pojo.dto.MapDataDTO;
import com.alnevex.pojo.dto.SeriesTrendDTO;
import com.alnevex.pojo.dto.StatisticsOverviewDTO;
import com.alnevex.pojo.dto.VehicleListItemDTO;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface StatisticsService {

    List<String> getSeriesList();

    StatisticsOverviewDTO getOverview(String carSeries);

    List<MapDataDTO> getVehicleDistribution(String carSeries);

    MaintenanceDTO getMaintenanceStats();

    ChargeProcessDTO getChargeProcessData(String carSeries, String start, String end);

    DrivingBehaviorDTO getDrivingBehaviorData(String carSeries, String start, String end);

    /**
     * page and pageSize select one page, and the result comes back as a PageHelper PageInfo.
     */
    PageInfo<VehicleListItemDTO> getVehicleList(int page, int pageSize, String carSeries, String vin);

    List<VehicleListItemDTO> getVehicleListForExport(String carSeries, String vin);

    List<SeriesTrendDTO> getMultiSeriesTrend(String seriesStr, int days);
}
