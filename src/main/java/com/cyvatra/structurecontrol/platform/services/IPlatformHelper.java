/*
 * Platform-specific hooks that common code reaches through Services.PLATFORM.
 */
package com.cyvatra.structurecontrol.platform.services;

public interface IPlatformHelper {

    String getPlatformName();

    String getEnvironmentName();

    ISettings config();

    boolean reload();

}
