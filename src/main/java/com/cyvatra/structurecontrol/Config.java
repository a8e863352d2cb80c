/*
 * Builds the mod's Forge config spec in two sections. The "general" section holds three boolean
 * toggles, a string of portal block ids and a debug flag. The "worldgen" section holds one integer
 * limit per vanilla structure plus a string of rules for modded structures. The static initializer
 * runs once when the class loads and keeps both the Settings object, which holds the value
 * handles, and the finished spec, which StructureControl registers as the COMMON config. The
 * getters on Settings read through those handles on each call, so they return whatever values
 * Forge has loaded into the spec.
 */
package com.cyvatra.structurecontrol;

import com.cyvatra.structurecontrol.platform.services.ISettings;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Registers the class on the mod-loading event bus under this mod's id; Forge scans it for static
 * event handler methods.
 */
@Mod.EventBusSubscriber(modid = Constants.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Assigned once in the static initializer; all reads of config values go through the handles
     * held by this instance.
     */
    public static Settings SETTINGS;

    /**
     * Package-private so StructureControl can pass it to registerConfig; it is the spec that Forge
     * fills from the config file.
     */
    static ForgeConfigSpec SPEC;

    static {
        // configure runs the Settings constructor against a fresh builder and then builds the
        // spec. Every entry is therefore defined before the spec is finished, and both halves come
        // back together as one pair.
        final Pair<Settings, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Settings::new);
        SETTINGS = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    /**
     * Calls getValues on the spec and discards the result, then always returns true whatever that
     * call finds.
     */
    public static boolean reload(){
        Config.SPEC.getValues();
        return true;
    }

    /**
     * Implements ISettings by returning the live value of each handle, unboxed where it is an
     * Integer.
     */
    public static class Settings implements ISettings{
        /**
         * Boolean toggles in the general section; each defaults to false.
         */
        public final ForgeConfigSpec.BooleanValue throwEyeOfEnder, useEyeOfEnder, activateNetherPortal, logDebug;
        /**
         * Holds comma-separated mod:block ids, the same format that
         * Constants.setNetherPortalBlocks splits into a list.
         */
        public final ForgeConfigSpec.ConfigValue<String> activateNetherPortalBlocks;
        /**
         * Each integer limit uses this encoding: -1 leaves generation unchanged, 0 disables the
         * structure, and a positive value caps how many may generate. These entries are declared
         * with define rather than defineInRange, so the spec enforces no range and passes through
         * any integer the file holds.
         */
        public final ForgeConfigSpec.ConfigValue<Integer> generateStronghold, generateRuinedPortal, generateBuriedTreasure, generateDesertPyramid, generateEndCity, generateFortress, generateIgloo, generateJungleTemple, generateMineshaft, generateNetherFossil,
        generateOceanMonument, generateOceanRuin, generateShipwreck, generateSwampHut, generateWoodlandMansion, generateAncientCity, generateBastionRemnant, generateMansion, generatePillagerOutpost, generateTrailRuins, generateTrialChambers, 
        generateVillageDesert, generateVillagePlains, generateVillageSavanna, generateVillageSnowy, generateVillageTaiga;
        /**
         * Holds comma-separated mod:structure:value rules; structure may be a full name, a prefix
         * ending in *, or * alone, and value uses the same -1/0/positive encoding as the integer
         * limits.
         */
        public final ForgeConfigSpec.ConfigValue<String> generateModdedStructure;

        /**
         * The order of the define calls sets the order of keys in the file. Each push and pop pair
         * turns the keys into dotted paths, for example general.throwEyeOfEnder and
         * worldgen.generateStronghold.
         */
        public Settings(final ForgeConfigSpec.Builder builder) {
            // A comment placed immediately before push attaches to the section itself rather than
            // to the key that follows.
            builder.comment("General Options").push("general");
            throwEyeOfEnder = builder.comment("Enable / Disables the ability to throw the eye of ender to locate the stronghold structure\n\nDefault: false").define("throwEyeOfEnder", false);
            useEyeOfEnder = builder.comment("Enable / Disables the ability to use the eye of ender on the end portal frame blocks\n\nDefault: false").define("useEyeOfEnder", false);
            activateNetherPortal = builder.comment("Enable / Disables the ability to activate the nether portal\n\nDefault: false").define("activateNetherPortal", false);
            // The default value holds two entries, so it is split on the comma into two block ids.
            activateNetherPortalBlocks = builder.comment("Provide a comma separated list of blocks in the syntax of mod:block\n\nDefault: minecraft:obsidian,securitycraft:reinforced_obsidian").define("activateNetherPortalBlocks","minecraft:obsidian,securitycraft:reinforced_obsidian");
            logDebug = builder.comment("Enable / Disables logging debug messages\n\nDefault: false").define("logDebug",false);
            // Returns to the root level. Without this pop, the worldgen section would nest inside
            // general and every limit key would move to general.worldgen.*.
            builder.pop();
            // Opens the section that holds every per-structure limit and the modded-structure rule
            // string.
            builder.comment("World Generation").push("worldgen");
            // The default shown in the comment text is built by string concatenation, so "
            // Default: " + -1 yields " Default: -1". Only the stronghold, mineshaft and shipwreck
            // entries default to -1 and leave generation unchanged; every other vanilla structure
            // defaults to 0 and is disabled.
            generateStronghold = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + -1).define("generateStronghold",-1);
            generateRuinedPortal = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateRuinedPortal",0);
            generateBuriedTreasure = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateBuriedTreasure",0);
            generateDesertPyramid = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateDesertPyramid",0);
            generateEndCity = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateEndCity",0);
            generateFortress = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateFortress",0);
            generateIgloo = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateIgloo",0);
            generateJungleTemple = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateJungleTemple",0);
            // Defaults to -1, so mineshaft generation is left unchanged unless the file sets
            // another value.
            generateMineshaft = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + -1).define("generateMineshaft",-1);
            generateNetherFossil = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateNetherFossil",0);
            generateOceanMonument = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateOceanMonument",0);
            generateOceanRuin = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateOceanRuin",0);
            // Defaults to -1, so shipwreck generation is left unchanged unless the file sets
            // another value.
            generateShipwreck = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + -1).define("generateShipwreck",-1);
            generateSwampHut = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateSwampHut",0);
            generateWoodlandMansion = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateWoodlandMansion",0);
            generateAncientCity = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateAncientCity",0);
            generateBastionRemnant = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateBastionRemnant",0);
            generateMansion = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateMansion",0);
            generatePillagerOutpost = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generatePillagerOutpost",0);
            generateTrailRuins = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateTrailRuins",0);
            generateTrialChambers = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateTrialChambers",0);
            generateVillageDesert = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateVillageDesert",0);
            generateVillagePlains = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateVillagePlains",0);
            generateVillageSavanna = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateVillageSavanna",0);
            generateVillageSnowy = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateVillageSnowy",0);
            generateVillageTaiga = builder.comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: " + 0).define("generateVillageTaiga",0);
            // The default string contains three sample rules. For example, "example_mod:struct*:0"
            // matches every structure in example_mod whose name starts with struct, and its value
            // of 0 disables them. "other_example_mod:*:0" disables every structure in that mod.
            generateModdedStructure = builder.comment(" Provide a comma separated list of modded structures in the syntax of mod:structure:value\n\n mod is the name of the mod\n structure is the full structure name, partial name ending with *, or only * for all structures in the mod\n value is one of the following:\n -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n HINT: Use the /locate structure command to determine the mod and structure names").define("generateModdedStructure","example_mod:structure:0,other_example_mod:*:0,example_mod:struct*:0");

            // Closes the worldgen section, returning the builder to the root level before it is
            // built.
            builder.pop();
            // The spec returned here is discarded; the spec kept in Config.SPEC is the one that
            // configure builds after this constructor returns.
            builder.build();
        }

        /**
         * Each getter reads the handle afresh on every call, so no value is cached in this class.
         */
        public boolean throwEyeOfEnder(){
            return throwEyeOfEnder.get();
        }

        public boolean useEyeOfEnder(){
            return useEyeOfEnder.get();
        }

        public boolean activateNetherPortal(){
            return activateNetherPortal.get();
        }

        public String activateNetherPortalBlocks(){
            return activateNetherPortalBlocks.get();
        }

        public boolean logDebug(){
            return logDebug.get();
        }

        /**
         * The integer getters unbox the Integer held by the handle and pass the -1/0/positive
         * encoding through unchanged.
         */
        public int generateStronghold(){
            return generateStronghold.get();
        }

        public int generateRuinedPortal(){
            return generateRuinedPortal.get();
        }

        public int generateBuriedTreasure(){
            return generateBuriedTreasure.get();
        }

        public int generateDesertPyramid(){
            return generateDesertPyramid.get();
        }

        public int generateEndCity(){
            return generateEndCity.get();
        }

        public int generateFortress(){
            return generateFortress.get();
        }

        public int generateIgloo(){
            return generateIgloo.get();
        }

        public int generateJungleTemple(){
            return generateJungleTemple.get();
        }

        public int generateMineshaft(){
            return generateMineshaft.get();
        }

        public int generateNetherFossil(){
            return generateNetherFossil.get();
        }

        public int generateOceanMonument(){
            return generateOceanMonument.get();
        }

        public int generateOceanRuin(){
            return generateOceanRuin.get();
        }

        public int generateShipwreck(){
            return generateShipwreck.get();
        }

        public int generateSwampHut(){
            return generateSwampHut.get();
        }

        public int generateWoodlandMansion(){
            return generateWoodlandMansion.get();
        }

        public int generateAncientCity(){
            return generateAncientCity.get();
        }

        public int generateBastionRemnant(){
            return generateBastionRemnant.get();
        }

        public int generateMansion(){
            return generateMansion.get();
        }

        public int generatePillagerOutpost(){
            return generatePillagerOutpost.get();
        }

        public int generateTrailRuins(){
            return generateTrailRuins.get();
        }

        public int generateTrialChambers(){
            return generateTrialChambers.get();
        }

        public int generateVillageDesert(){
            return generateVillageDesert.get();
        }

        public int generateVillagePlains(){
            return generateVillagePlains.get();
        }

        public int generateVillageSavanna(){
            return generateVillageSavanna.get();
        }

        public  int generateVillageSnowy(){
            return generateVillageSnowy.get();
        }

        public int generateVillageTaiga(){
            return generateVillageTaiga.get();
        }

        /**
         * Returns the raw rule string; the getter does not split or validate it.
         */
        public String generateModdedStructure(){
            return generateModdedStructure.get();
        }
    }
}
