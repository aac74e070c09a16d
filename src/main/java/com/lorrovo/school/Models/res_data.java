package com.lorrovo.school.Models;

/**
 * Gson model for the set_bus answer: status "1" on success, else msg says why.
 */
public class res_data extends BaseResponse {
}
