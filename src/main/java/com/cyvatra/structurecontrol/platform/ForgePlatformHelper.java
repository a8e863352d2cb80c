/*
 * Forge side of the platform service: it names the platform, reports production or development
 * from FMLLoader, and passes config and reload on to the shared Config.SETTINGS and Config.reload.
 */
package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.Config;
import com.cyvatra.structurecontrol.platform.services.IPlatformHelper;
import com.cyvatra.structurecontrol.platform.services.ISettings;

import net.minecraftforge.fml.loading.FMLLoader;

public class ForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Forge";
    }

    @Override
    public String getEnvironmentName() {
        return FMLLoader.isProduction() ? "production" : "development";
    }

    @Override
    public ISettings config() {
        return Config.SETTINGS;
    }

    @Override
    public boolean reload() {
        return Config.reload();
    }

}
