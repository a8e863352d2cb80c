// Stand-in (stubs/) for Minecraft's MinecraftServer: one overworld, whose saved data lives in <world>/data.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {

    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
    }

    /**
     * Only the overworld exists here; Minecraft also returns its nether and end.
     */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return dimension.equals(Level.f_46428_) ? overworld : null;
    }

    public void stop() throws IOException {
        overworld.m_8895_().save();
    }
}
