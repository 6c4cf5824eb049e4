/*
 * Holds one name paired with a Long value.
 */
package com.alnevex.pojo.dto;

import lombok.Data;

@Data
public class MapDataDTO {
    private String name;
    private Long value;
}
