/*
 * Forge entry point: on construction it logs a message, runs the shared init and registers
 * Config.SPEC as the COMMON config.
 */
package com.cyvatra.structurecontrol;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(Constants.MOD_ID)
public class StructureControl {

    public StructureControl() {
        Constants.LOG.info("{}, Forge Init", Constants.MOD_NAME);
        CommonClass.init();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

}
