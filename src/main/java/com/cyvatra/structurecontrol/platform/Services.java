/*
 * Finds the platform helper once, when Services is first loaded, through ServiceLoader, taking the
 * first provider found; with none, loading Services fails with a NullPointerException naming the
 * interface.
 */
package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public class Services {

    // The platform's implementation, named in META-INF/services.
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> clazz) {
        return ServiceLoader.load(clazz).findFirst().orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
    }

}
