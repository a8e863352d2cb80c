// Stand-in (stubs/) for Minecraft's ServerLevel: the overworld, with its registries, structure starts and saved
// data.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {

    private final MinecraftServer f_8548_;
    private final DimensionDataStorage dataStorage;
    /**
     * Each level owns a new empty RegistryAccess here; Minecraft's ServerLevel returns its
     * server's.
     */
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        this.f_8548_ = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() {
        return f_8548_;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
