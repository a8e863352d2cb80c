// Stand-in (stubs/) for Forge's ModLoadingContext: constructs the @Mod class and keeps the configs it registers,
// each loaded from config/<modid>-<type>.toml once the mod is constructed, as Forge does.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(activeModId + "-" + type.name().toLowerCase() + ".toml", spec);
    }

    public void constructMod(Class<?> modClass) throws ReflectiveOperationException {
        activeModId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor().newInstance();
    }

    public void loadConfigs(Path configFolder) {
        configs.forEach((fileName, spec) -> spec.load(configFolder.resolve(fileName)));
    }
}
