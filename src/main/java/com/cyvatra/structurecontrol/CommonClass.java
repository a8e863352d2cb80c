/*
 * Logs the mod name together with the platform and environment names reported by
 * Services.PLATFORM, when called during startup.
 */
package com.cyvatra.structurecontrol;

import com.cyvatra.structurecontrol.platform.Services;

public class CommonClass {

    public static void init() {

        Constants.LOG.info("{}, Platform: {}, Env: {}", Constants.MOD_NAME, Services.PLATFORM.getPlatformName(), Services.PLATFORM.getEnvironmentName());

    }

}
