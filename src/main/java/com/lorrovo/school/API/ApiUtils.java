/*
 * Builds the APIService implementation from RetrofitClient's instance for the fixed BASE_URL.
 */
package com.lorrovo.school.API;

import com.lorrovo.school.Models.RetrofitClient;

public class ApiUtils {
    public static final String BASE_URL = "https://www.school-bus.example/api_map/";

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private ApiUtils() {}

    public static APIService getAPIService() {
        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
