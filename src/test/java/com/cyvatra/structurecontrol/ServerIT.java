/*
 * Integration tests that launch the built mod jar inside the console server built under stubs, as
 * a child process. They feed it console lines on stdin and check what it prints and the files it
 * leaves in a JUnit temp folder. Most tests go through run, which sends every line plus stop,
 * closes stdin, reads the whole output and waits for exit, and then filter that output with
 * results. The reload test instead reads lines on a background thread through await, because it
 * must edit the config while the server is still running. World and config persist in the folder,
 * so a second run on the same folder continues from the first.
 */
package com.cyvatra.structurecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the built mod jar in the stand-in server (stubs/), as the README starts it, fed console lines.
 */
class ServerIT {

    /**
     * A fresh folder per test; runs on the same folder share world and config, so tests that want
     * an independent second server make a subfolder.
     */
    @TempDir
    Path dir;

    private Process start(Path folder) throws IOException {
        // The jar paths are made absolute because the child runs with folder as its working
        // directory; stderr is merged so error text shows up in the returned output.
        return new ProcessBuilder("java", "-jar", Path.of("stubs/target/forge-server.jar").toAbsolutePath().toString(), Path.of("target/structurecontrol-1.8.5.jar").toAbsolutePath().toString())
                .directory(folder.toFile()).redirectErrorStream(true).start();
    }

    /** Runs the lines, then stop, in a fresh server in folder, and returns all it printed. */
    private String run(Path folder, String... lines) throws Exception {
        Process server = start(folder);
        // Closing the writer flushes the lines and ends stdin before the output is read.
        try (Writer console = server.outputWriter()) {
            console.write(String.join("\n", lines) + "\nstop\n");
        }
        // readAllBytes returns only once the child closes its output, which happens on exit, so
        // the wait below only confirms the exit within 60 seconds.
        String output = new String(server.getInputStream().readAllBytes());
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        return output;
    }

    private String run(String... lines) throws Exception {
        return run(dir, lines);
    }

    /** Writes the config file before the server starts; keys left out get their defaults. */
    private void config(Path folder, String toml) throws IOException {
        // A fresh subfolder has no config directory yet, and writeString does not create parent
        // directories.
        Files.createDirectories(folder.resolve("config"));
        Files.writeString(folder.resolve("config/structurecontrol-common.toml"), toml);
    }

    private static List<String> results(String output) {
        // Keeps the text after the last ": " of each Generate, Fire and Eye line, in output order.
        // For example, "Generate minecraft:igloo in chunk 0 0: start made" gives "start made"; the
        // colon inside minecraft:igloo is skipped because no space follows it.
        return output.lines().filter(line -> line.startsWith("Generate ") || line.startsWith("Fire ") || line.startsWith("Eye ")).map(line -> line.substring(line.lastIndexOf(": ") + 2)).toList();
    }

    @Test
    void startUpLogsAndWritesTheConfigWithCommentsAndDefaults() throws Exception {
        // With no lines the server gets an empty line, which Main ignores, and then stop, so only
        // start-up output appears.
        String output = run();
        assertTrue(output.contains("Structure Control, Forge Init"), output);
        assertTrue(output.contains("Structure Control, Platform: Forge, Env: production"), output);
        String config = Files.readString(dir.resolve("config/structurecontrol-common.toml"));
        assertTrue(config.contains("#Enable / Disables the ability to activate the nether portal"), config);
        assertTrue(config.contains("[worldgen]"), config);
        assertTrue(config.contains("generateStronghold = -1"), config);
        assertTrue(config.contains("generateRuinedPortal = 0"), config);
    }

    @Test
    void verAnswersAnySource() throws Exception {
        String output = run("structurecontrol ver", "/structurecontrol ver");
        // The bare line runs as the console at level 4 and the slashed one as the player at level
        // 0; both must print the version, hence exactly 2.
        assertEquals(2, output.lines().filter(line -> line.equals("§2Structure Control, version 1.8.5 by §9Quillrow")).count(), output);
    }

    @Test
    void reloadIsForOp4AndTheEditedValueIsInForce() throws Exception {
        Process server = start(dir);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Lines go into a queue on a daemon thread so the test can wait for them while the server
        // runs, and the thread cannot keep the test JVM alive.
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(server.getInputStream())).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        try (Writer console = server.outputWriter()) {
            // Waiting for this line ensures the config file has been written before it is edited.
            await(lines, "Server started");
            Path config = dir.resolve("config/structurecontrol-common.toml");
            Files.writeString(config, Files.readString(config).replace("generateIgloo = 0", "generateIgloo = 1"));
            // The commands are sent only after the server logs that it picked up the edited file.
            await(lines, "changed, reloaded");
            // The first reload comes from the player at level 0 and is refused. After op 4 it
            // succeeds, and with the igloo limit now 1 only the first generate makes a start.
            console.write("/structurecontrol admin reload\nop 4\n/structurecontrol admin reload\ngenerate igloo minecraft:igloo 0 0\ngenerate igloo minecraft:igloo 1 0\nstop\n");
            console.flush();
            // await discards non-matching lines, so these assertions must follow the order in
            // which the server prints.
            assertEquals("Unknown or incomplete command: structurecontrol admin reload", await(lines, "command"));
            assertEquals("§aReload finished", await(lines, "Reload"));
            assertEquals("Generate minecraft:igloo in chunk 0 0: start made", await(lines, "Generate"));
            assertEquals("Generate minecraft:igloo in chunk 1 0: no start", await(lines, "Generate"));
        }
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
    }

    private static String await(BlockingQueue<String> lines, String text) throws InterruptedException {
        // Each poll waits up to 30 seconds for the next line; a timeout returns null, which ends
        // the loop and fails the test.
        for (String line; (line = lines.poll(30, TimeUnit.SECONDS)) != null; ) {
            if (line.contains(text)) {
                return line;
            }
        }
        throw new AssertionError("No line with " + text);
    }

    @Test
    void findListsTheStructuresAroundAnOp4Player() throws Exception {
        // Before op the command is unknown to the player. At 5 70 5 the player stands in chunk 0 0
        // with the generated tower, while 40 70 40 lies in chunk 2 2, where nothing was generated.
        String output = run("/structurecontrol admin find", "op 4", "generate jigsaw mod:tower 0 0", "tp 5 70 5", "/structurecontrol admin find", "tp 40 70 40", "/structurecontrol admin find");
        assertTrue(output.contains("Unknown or incomplete command: structurecontrol admin find"), output);
        assertTrue(output.contains("§aWe found the following:§e\n mod:tower\n"), output);
        assertTrue(output.contains("§4Couldn't find any structures here!"), output);
    }

    @Test
    void fireNextToAListedBlockIsCancelledUnlessActivateNetherPortal() throws Exception {
        // Obsidian sits right below the first fire, while the fire at 10 64 10 has none next to
        // it; with the default config only the first placement is cancelled.
        String[] lines = {"setblock 0 63 0 minecraft:obsidian", "fire 0 64 0", "fire 10 64 10"};
        assertEquals(List.of("onPlace was cancelled", "onPlace ran"), results(run(lines)));
        Path allowed = Files.createDirectory(dir.resolve("allowed"));
        // A separate folder gives a second server with its own config and without the first run's
        // world.
        config(allowed, "[general]\nactivateNetherPortal = true\n");
        assertEquals(List.of("onPlace ran", "onPlace ran"), results(run(allowed, lines)));
    }

    @Test
    void vanillaTypesFollowMinusOneZeroAndN() throws Exception {
        config(dir, "[worldgen]\ngenerateIgloo = 2\n");
        // Mineshaft keeps its -1 default, so both starts are made, and ruined_portal defaults to 0
        // and gets none. The igloo run with empty places no pieces and gets no start, and it uses
        // none of the limit of 2: chunks 1 0 and 2 0 still make starts and only 3 0 is refused.
        String output = run("generate mineshaft minecraft:mineshaft 0 0", "generate mineshaft minecraft:mineshaft 1 0",
                "generate ruined_portal minecraft:ruined_portal 0 0",
                "generate igloo minecraft:igloo 0 0 empty", "generate igloo minecraft:igloo 1 0", "generate igloo minecraft:igloo 2 0", "generate igloo minecraft:igloo 3 0");
        assertEquals(List.of("start made", "start made", "no start", "no start", "start made", "start made", "no start"), results(output));
    }

    @Test
    void vanillaNamesHaveTheirOwnLimitsAndMansionGoesByType() throws Exception {
        config(dir, "[worldgen]\ngenerateVillageTaiga = 1\ngenerateWoodlandMansion = 1\n");
        // Taiga villages stop after their limit of 1, plains villages on their default get no
        // start, and the mansion name under the woodland_mansion type follows
        // generateWoodlandMansion = 1.
        String output = run("generate jigsaw minecraft:village_taiga 0 0", "generate jigsaw minecraft:village_taiga 1 0", "generate jigsaw minecraft:village_plains 0 0",
                "generate woodland_mansion minecraft:mansion 0 0", "generate woodland_mansion minecraft:mansion 1 0");
        assertEquals(List.of("start made", "no start", "no start", "start made", "no start"), results(output));
        Path jigsawMansion = Files.createDirectory(dir.resolve("jigsaw"));
        config(jigsawMansion, "[worldgen]\ngenerateWoodlandMansion = 1\n");
        // The same name under the jigsaw type gets no start even with generateWoodlandMansion = 1,
        // so that key applies by structure type, not by name.
        assertEquals(List.of("no start"), results(run(jigsawMansion, "generate jigsaw minecraft:mansion 0 0")));
    }

    @Test
    void moddedStructuresByModPrefixAndExactName() throws Exception {
        // a:* allows one a structure, so a:y is refused. b:hut* with 0 refuses b:hut_small, while
        // b:tower matches no b entry and is made. c:exact allows one, and bad:entry has two parts
        // and is logged. d:tower and e:tower get no start although an exact entry allows 5, so a 0
        // from the mod-wide or prefix entry still refuses them.
        config(dir, "[worldgen]\ngenerateModdedStructure = \"a:*:1, b:hut*:0, c:exact:1, bad:entry, d:*:0, d:tow*:5, d:tower:5, e:tow*:0, e:tower:5\"\n");
        String output = run("generate jigsaw a:x 0 0", "generate jigsaw a:y 1 0", "generate jigsaw b:hut_small 0 0", "generate jigsaw b:tower 0 0",
                "generate jigsaw c:exact 0 0", "generate jigsaw c:exact 1 0", "generate jigsaw d:tower 0 0", "generate jigsaw e:tower 0 0");
        assertEquals(List.of("start made", "no start", "no start", "start made", "start made", "no start", "no start", "no start"), results(output));
        assertTrue(output.contains("Problem parsing \"bad:entry\" from generateModdedStructure, only found 2 parts"), output);
    }

    @Test
    void countersSurviveARestart() throws Exception {
        // With a limit of 1, the second server on the same folder refuses chunk 1 0, so the count
        // from the first run was saved and read back.
        config(dir, "[worldgen]\ngenerateIgloo = 1\n");
        assertEquals(List.of("start made"), results(run("generate igloo minecraft:igloo 0 0")));
        assertEquals(List.of("no start"), results(run("generate igloo minecraft:igloo 1 0")));
    }

    @Test
    void logDebugLogsDynamicStructuresAndCheckMax() throws Exception {
        config(dir, "[general]\nlogDebug = true\n");
        // Debug logging should name the tower as a dynamic structure and trace the mineshaft limit
        // check: count 0, max -1, then raised to 1.
        String output = run("generate jigsaw mod:tower 0 0", "generate mineshaft minecraft:mineshaft 0 0");
        assertTrue(output.contains("Dynamic Structure Detected -> mod:tower"), output);
        assertTrue(output.contains("checkMax key generateMineshaft, value 0, max -1"), output);
        assertTrue(output.contains("checkMax INCREASE key generateMineshaft, new value 1"), output);
    }

    @Test
    void eyeOfEnderIsThrownAndPutIntoAFrameOnlyWhenEnabled() throws Exception {
        // The frame is placed at 1 64 1 before eye use targets it; with defaults both actions
        // pass, and with both switches on both succeed.
        String[] lines = {"setblock 1 64 1 minecraft:end_portal_frame", "eye throw", "eye use 1 64 1"};
        assertEquals(List.of("PASS", "PASS"), results(run(lines)));
        Path enabled = Files.createDirectory(dir.resolve("enabled"));
        config(enabled, "[general]\nthrowEyeOfEnder = true\nuseEyeOfEnder = true\n");
        assertEquals(List.of("SUCCESS", "SUCCESS"), results(run(enabled, lines)));
    }
}
