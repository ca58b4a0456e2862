package com.valdaren.network;

/**
 * Network part of the app configuration, read with YdkConfigManager.getConfig(NetworkConfig.class).
 * httpBaseUrl is the server the Retrofit services call, webBaseUrl the root of the web pages,
 * apiVersion the value put in place of "[api_version]" in the service paths.
 */
public class NetworkConfig {

    private String httpBaseUrl;

    private String webBaseUrl;

    private String apiVersion;

    public String getHttpBaseUrl() {
        return httpBaseUrl;
    }

    public String getWebBaseUrl() {
        return webBaseUrl;
    }

    public String getApiVersion() {
        return apiVersion;
    }
}
