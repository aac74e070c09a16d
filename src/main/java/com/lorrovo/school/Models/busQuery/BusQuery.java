package com.lorrovo.school.Models.busQuery;

/**
 * Gson model for get_query_bus_parent. BusAdapter binds no field of it.
 */
public class BusQuery {
}
