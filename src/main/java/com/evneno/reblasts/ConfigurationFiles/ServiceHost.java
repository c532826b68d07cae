/*
 * Holds the base URLs and host names the app talks to, filled once when the single instance is
 * built. The constructor applies the release values first. When a backend system property is
 * given, it then replaces the shared bases with that backend. Finally it derives the Services,
 * reblast and referral URLs from root, so those always follow whichever root was set last.
 */
package com.evneno.reblasts.ConfigurationFiles;

public class ServiceHost {
    private static ServiceHost serviceHost;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ServiceHost getInstance(){
        if(serviceHost == null)
            serviceHost = new ServiceHost();
        return serviceHost;
    }

    public String root,
            contentUrl,
            domain,
            host,
            profileUrl,
            reblastDetailUrl,
            referralDetailUrl,
            serviceEnvironmentUrl,
            evnenoDomain,
            ssoNamesBaseUrl,
            ssoNamesEnvironmentUrl;
    private ServiceHost(){
        //release init
            releaseInit();
        backendInit(System.getProperty("reblasts.backend"));
        commonInit();
    }

    /**
     * When the system property "reblasts.backend" is set (a base URL such as
     * "http://127.0.0.1:8080/"), every base URL points at that backend instead.
     */
    private void backendInit(String backend){
        if(backend == null)
            return;
        // URI.create throws IllegalArgumentException for a malformed value, which aborts
        // construction of the instance.
        java.net.URI backendUri = java.net.URI.create(backend);
        root = contentUrl = profileUrl = ssoNamesBaseUrl = backend;
        host = backendUri.getAuthority();
        domain = evnenoDomain = backendUri.getHost();
    }

    private void debugInit(){
        root = "https://staging.realty-net.example:999/";
        contentUrl = "https://cdn-staging.realty-net.example/";
        profileUrl = "https://storage-staging.realty-net.example/";

        host = "staging.realty-net.example:999";
        domain = "staging.realty-net.example";
        ssoNamesBaseUrl = "https://storage-staging.realty-net.example/";
        ssoNamesEnvironmentUrl = "common/SSOV2/resaassso.json";
        evnenoDomain = "staging.realty-net.example";
    }

    private void releaseInit(){
        root = "https://www.realty-net.example/";
        contentUrl = "https://cdn.realty-net.example/";
        profileUrl = "https://cdn.realty-net.example/";

        host = "realty-net.example";
        domain = "realty-net.example";
        ssoNamesBaseUrl = "https://storage.realty-net.example/";
        evnenoDomain = "www.realty-net.example";
        ssoNamesEnvironmentUrl = "common/SSOV2/resaassso.json";
    }

    private void commonInit(){
        serviceEnvironmentUrl = root + "Services/";
        reblastDetailUrl = root + "reblast/";
        referralDetailUrl = root + "referral/";
    }
}
