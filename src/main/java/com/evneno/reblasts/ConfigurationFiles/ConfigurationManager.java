package com.evneno.reblasts.ConfigurationFiles;

import com.evneno.reblasts.BuildConfig;
import com.evneno.reblasts.Enum.Enums;

/**
 * Hands out the configuration of the flavor this build is (BuildConfig.FLAVOR).
 */
public class ConfigurationManager {

    public static final Enums.AppConfig app = Enums.AppConfig.valueOf(BuildConfig.FLAVOR);

    private static Configuration currentConfig;

    public static Enums.AppConfig getCurrentApp() {
        return app;
    }

    /**
     * Built on first use; evneno is the only flavor with a configuration.
     */
    public static synchronized Configuration getCurrentConfig() {
        if (currentConfig == null) {
            currentConfig = new Configuration();
        }
        return currentConfig;
    }

    private ConfigurationManager() {
    }
}
