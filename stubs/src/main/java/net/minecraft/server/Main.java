// Stand-in (stubs/) for the dedicated server's main: constructs the mod, loads its configs, starts one overworld
// with one player and runs console lines from stdin until "stop" or the end of input. "/..." runs as the player,
// a host action as below, and any other line as the server console (permission level 4).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.fml.ModLoadingContext;

public class Main {

    private static final EnderEyeItem ENDER_EYE = new EnderEyeItem();

    /**
     * Unlike the game's Main, args[0] here names the mod class to construct rather than server
     * options.
     */
    public static void main(String[] args) throws Exception {
        ModLoadingContext.get().constructMod(Class.forName(args[0]));
        ModLoadingContext.get().loadConfigs(Path.of("config"));
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        ServerLevel level = server.m_129880_(Level.f_46428_);
        Commands commands = new Commands();
        ServerPlayer player = new ServerPlayer();
        int permissionLevel = 0;
        System.out.println("Server started");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "" -> {
                    }
                    case "op" -> {
                        permissionLevel = Integer.parseInt(words[1]);
                        System.out.println("Player permission level " + permissionLevel);
                    }
                    case "tp" -> {
                        player.teleportTo(blockPos(words, 1));
                        System.out.println("Player at " + words[1] + " " + words[2] + " " + words[3]);
                    }
                    case "setblock" -> {
                        Block block = BuiltInRegistries.f_256975_.getOrRegister(new ResourceLocation(words[4]), Block::new);
                        level.setBlock(blockPos(words, 1), new BlockState(block));
                        System.out.println("Placed " + words[4]);
                    }
                    case "fire" -> {
                        BlockPos pos = blockPos(words, 1);
                        BlockState oldState = level.m_8055_(pos);
                        BlockState fire = new BlockState(Blocks.FIRE);
                        level.setBlock(pos, fire);
                        Blocks.FIRE.placeRan = false;
                        Blocks.FIRE.onPlace(fire, level, pos, oldState, false);
                        System.out.println("Fire at " + words[1] + " " + words[2] + " " + words[3] + ": onPlace " + (Blocks.FIRE.placeRan ? "ran" : "was cancelled"));
                    }
                    case "generate" -> generate(level, words);
                    case "eye" -> {
                        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ENDER_EYE));
                        InteractionResult result = words[1].equals("throw") ? ENDER_EYE.use(level, player, InteractionHand.MAIN_HAND).result() : ENDER_EYE.useOn(new UseOnContext(level, blockPos(words, 2)));
                        System.out.println("Eye " + words[1] + ": " + result);
                    }
                    default -> {
                        boolean asPlayer = line.startsWith("/");
                        CommandSourceStack source = asPlayer ? new CommandSourceStack(level, player, permissionLevel) : new CommandSourceStack(level, null, 4);
                        commands.performCommand(source, asPlayer ? line.substring(1) : line);
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
        System.out.println("Server stopped");
        System.exit(0);
    }

    /** generate TYPE mod:structure CX CZ [empty] */
    private static void generate(ServerLevel level, String[] words) {
        StructureType<?> type = StructureType.BY_NAME.get(words[1]);
        if (type == null) {
            throw new IllegalArgumentException("Unknown structure type " + words[1]);
        }
        ConsoleStructure structure = (ConsoleStructure) level.m_9598_().m_175515_(Registries.f_256944_).getOrRegister(new ResourceLocation(words[2]), () -> new ConsoleStructure(type));
        structure.placesPieces = !(words.length > 5 && words[5].equals("empty"));
        ChunkPos chunkPos = new ChunkPos(Integer.parseInt(words[3]), Integer.parseInt(words[4]));
        // The game asks its level for the server before it generates structures.
        level.getServer();
        // The game passes its chunk generator, biome source, random state and template manager
        // where these nulls are, and the world seed in place of 0.
        StructureStart start = structure.generate(level.m_9598_(), null, null, null, null, 0L, chunkPos, 0, level, biome -> true);
        if (start.isValid()) {
            level.m_215010_().addStart(chunkPos, start);
        }
        System.out.println("Generate " + words[2] + " in chunk " + words[3] + " " + words[4] + ": " + (start.isValid() ? "start made" : "no start"));
    }

    private static BlockPos blockPos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** A structure of the given type that fills its whole chunk with one piece, or places none. */
    private static class ConsoleStructure extends Structure {

        private final StructureType<?> type;
        private boolean placesPieces;

        ConsoleStructure(StructureType<?> type) {
            this.type = type;
        }

        @Override
        public StructureType<?> m_213658_() {
            return type;
        }

        @Override
        protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
            BlockPos corner = context.chunkPos().m_45615_();
            BoundingBox chunk = new BoundingBox(corner.m_123341_(), -64, corner.m_123343_(), corner.m_123341_() + 15, 319, corner.m_123343_() + 15);
            return Optional.of(new GenerationStub(new BlockPos(corner.m_123341_() + 8, 64, corner.m_123343_() + 8), builder -> {
                if (placesPieces) {
                    builder.addPiece(chunk);
                }
            }));
        }
    }
}
