package com.lorrovo.school.Models;

/**
 * Gson model for the set_bus answer. NewBusActivity moves on whatever it holds, so no field is read.
 */
public class res_data {
}
