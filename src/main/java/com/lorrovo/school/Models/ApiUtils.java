/*
 * Builds the APIService proxy against one fixed base URL, which ends in a slash as Retrofit
 * requires.
 */
package com.lorrovo.school.Models;

public class ApiUtils {


    public static final String BASE_URL = "https://www.schoolbus.example/api/parent_api/";

    private ApiUtils(){}

    public static APIService getAPIService() {
        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }

}
