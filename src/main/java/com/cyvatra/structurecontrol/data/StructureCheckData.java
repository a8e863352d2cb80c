/*
 * Keeps persisted per-structure counters and decides whether another structure may generate under
 * a configured limit. getOrCreate first parses the generateModdedStructure setting into the static
 * jigsawStructures map of mod-structure keys. It then asks the level's storage, via m_164861_, for
 * the instance, with load reading counts from a tag and create starting them at zero. Both add an
 * entry for each fixed generate* key and each dynamic key, so parsing must come first.
 * checkJigsawMax resolves a mod and structure name to a dynamic key for checkMax, which compares
 * and bumps the count, and m_7176_ writes the same keys back to the tag.
 */
package com.cyvatra.structurecontrol.data;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.Services;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.apache.commons.lang3.math.NumberUtils;

public class StructureCheckData extends SavedData {

    /**
     * Keeps the given map itself, not a copy; load and create each build a fresh one.
     */
    protected StructureCheckData(HashMap<String, Integer> map) {
        this.maxValuesData = map;
    }

    /**
     * Count of structures let through so far, per fixed generate* key and per dynamic
     * mod-structure key; checkMax reads and replaces entries but never adds keys.
     */
    private final HashMap<String, Integer> maxValuesData;
    /**
     * Static and read by getOrCreate with no null check, so it must be assigned before the first
     * getOrCreate call.
     */
    public static MinecraftServer server;

    /**
     * load, create and m_7176_ write these same strings as literals, so renaming a constant alone
     * does not change the tag names or map keys used there.
     */
    public static final String GENERATE_STRONGHOLD_KEY = "generateStronghold";
    public static final String GENERATE_RUINED_PORTAL_KEY = "generateRuinedPortal";
    public static final String GENERATE_BURIED_TREASURE_KEY = "generateBuriedTreasure";
    public static final String GENERATE_DESERT_PYRAMID_KEY = "generateDesertPyramid";
    public static final String GENERATE_END_CITY_KEY = "generateEndCity";
    public static final String GENERATE_FORTRESS_KEY = "generateFortress";
    public static final String GENERATE_IGLOO_KEY = "generateIgloo";
    public static final String GENERATE_JUNGLE_TEMPLE_KEY = "generateJungleTemple";
    public static final String GENERATE_MINESHAFT_KEY = "generateMineshaft";
    public static final String GENERATE_NETHER_FOSSIL_KEY = "generateNetherFossil";
    public static final String GENERATE_OCEAN_MONUMENT_KEY = "generateOceanMonument";
    public static final String GENERATE_OCEAN_RUIN_KEY = "generateOceanRuin";
    public static final String GENERATE_SHIPWRECK_KEY = "generateShipwreck";
    public static final String GENERATE_SWAMP_HUT_KEY = "generateSwampHut";
    public static final String GENERATE_WOODLAND_MANSION_KEY = "generateWoodlandMansion";
    public static final String GENERATE_ANCIENT_CITY_KEY = "generateAncientCity";
    public static final String GENERATE_BASTION_REMNANT_KEY = "generateBastionRemnant";
    public static final String GENERATE_MANSION_KEY = "generateMansion";
    public static final String GENERATE_PILLAGER_OUTPOST_KEY = "generatePillagerOutpost";
    public static final String GENERATE_TRAIL_RUINS_KEY = "generateTrailRuins";
    public static final String GENERATE_TRIAL_CHAMBERS_KEY = "generateTrialChambers";
    public static final String GENERATE_VILLAGE_DESERT_KEY = "generateVillageDesert";
    public static final String GENERATE_VILLAGE_PLAINS_KEY = "generateVillagePlains";
    public static final String GENERATE_VILLAGE_SAVANNA_KEY = "generateVillageSavanna";
    public static final String GENERATE_VILLAGE_SNOWY_KEY = "generateVillageSnowy";
    public static final String GENERATE_VILLAGE_TAIGA_KEY = "generateVillageTaiga";
    /**
     * Dynamic limits keyed by StructureMax.key(), such as mymod-tower; static, never cleared and
     * shared by every instance, so entries from an earlier getOrCreate remain and a repeated key
     * is overwritten.
     */
    private static final HashMap<String, StructureMax> jigsawStructures = new HashMap<>();

    public static StructureCheckData getOrCreate() {
        String genInput = Services.PLATFORM.config().generateModdedStructure();

        // Without any colon in the setting nothing is parsed, so a blank value adds no dynamic
        // limits.
        if (genInput.contains(":")) {
            String[] entries;

            // Entries are comma separated and trimmed; a single entry skips the split.
            if (genInput.contains(","))
                entries = Arrays.stream(genInput.split(",")).map(String::trim).toArray(String[]::new);
            else
                entries = new String[]{genInput.trim()};

            for (String entry : entries) {
                String[] parts = entry.split(":");

                // Each entry is mod:structure:max, so mymod:tower:5 gives key mymod-tower with max
                // 5, and a max that is not an integer, as in mymod:tower:x, becomes 0. A structure
                // part ending in *, as in mymod:ruin*:3, makes a prefix rule, and mymod:*:2 covers
                // the whole mod. Entries with two or four parts are logged and skipped.
                if (parts.length == 3) {
                    StructureMax sm = new StructureMax(parts[0], parts[1], NumberUtils.toInt(parts[2], 0));
                    jigsawStructures.put(sm.key(), sm);
                }
                else
                    Constants.LOG.warn("Problem parsing \"{}\" from generateModdedStructure, only found {} parts", entry, parts.length);
            }
        }

        if (Services.PLATFORM.config().logDebug()) {
            Constants.LOG.info("Found {} dynamic structures to control", jigsawStructures.size());
        }

        // Objects.requireNonNull throws if the server has no level for ServerLevel.f_46428_;
        // m_164861_ is given load and create as the two ways to obtain the data, and
        // structurecontrol as its name.
        return Objects.requireNonNull(server.m_129880_(ServerLevel.f_46428_)).m_8895_().m_164861_(StructureCheckData::load, StructureCheckData::create, "structurecontrol");
    }

    /**
     * Builds the count map from a tag, reading each fixed key with m_128451_.
     */
    public static StructureCheckData load(CompoundTag compoundTag) {
        HashMap<String, Integer> valueMap = new HashMap<>();

        valueMap.put("generateStronghold", compoundTag.m_128451_("generateStronghold"));
        valueMap.put("generateRuinedPortal", compoundTag.m_128451_("generateRuinedPortal"));
        valueMap.put("generateBuriedTreasure", compoundTag.m_128451_("generateBuriedTreasure"));
        valueMap.put("generateDesertPyramid", compoundTag.m_128451_("generateDesertPyramid"));
        valueMap.put("generateEndCity", compoundTag.m_128451_("generateEndCity"));
        valueMap.put("generateFortress", compoundTag.m_128451_("generateFortress"));
        valueMap.put("generateIgloo", compoundTag.m_128451_("generateIgloo"));
        valueMap.put("generateJungleTemple", compoundTag.m_128451_("generateJungleTemple"));
        valueMap.put("generateMineshaft", compoundTag.m_128451_("generateMineshaft"));
        valueMap.put("generateNetherFossil", compoundTag.m_128451_("generateNetherFossil"));
        valueMap.put("generateOceanMonument", compoundTag.m_128451_("generateOceanMonument"));
        valueMap.put("generateOceanRuin", compoundTag.m_128451_("generateOceanRuin"));
        valueMap.put("generateShipwreck", compoundTag.m_128451_("generateShipwreck"));
        valueMap.put("generateSwampHut", compoundTag.m_128451_("generateSwampHut"));
        valueMap.put("generateWoodlandMansion", compoundTag.m_128451_("generateWoodlandMansion"));
        valueMap.put("generateAncientCity", compoundTag.m_128451_("generateAncientCity"));
        valueMap.put("generateBastionRemnant", compoundTag.m_128451_("generateBastionRemnant"));
        valueMap.put("generateMansion", compoundTag.m_128451_("generateMansion"));
        valueMap.put("generatePillagerOutpost", compoundTag.m_128451_("generatePillagerOutpost"));
        valueMap.put("generateTrailRuins", compoundTag.m_128451_("generateTrailRuins"));
        valueMap.put("generateTrialChambers", compoundTag.m_128451_("generateTrialChambers"));
        valueMap.put("generateVillageDesert", compoundTag.m_128451_("generateVillageDesert"));
        valueMap.put("generateVillagePlains", compoundTag.m_128451_("generateVillagePlains"));
        valueMap.put("generateVillageSavanna", compoundTag.m_128451_("generateVillageSavanna"));
        valueMap.put("generateVillageSnowy", compoundTag.m_128451_("generateVillageSnowy"));
        valueMap.put("generateVillageTaiga", compoundTag.m_128451_("generateVillageTaiga"));
        // Dynamic keys are read only for entries already in jigsawStructures, which is why
        // getOrCreate parses first; value.key() equals the map key because parsing stored each
        // entry under sm.key().
        jigsawStructures.forEach((key, value) -> valueMap.put(key, compoundTag.m_128451_(value.key())));

        return new StructureCheckData(valueMap);
    }

    /**
     * Every fixed key and every current dynamic key starts at 0, so the first checkMax on each
     * sees 0.
     */
    public static StructureCheckData create() {
        HashMap<String, Integer> valueMap = new HashMap<>();

        valueMap.put("generateStronghold", 0);
        valueMap.put("generateRuinedPortal", 0);
        valueMap.put("generateBuriedTreasure", 0);
        valueMap.put("generateDesertPyramid", 0);
        valueMap.put("generateEndCity", 0);
        valueMap.put("generateFortress", 0);
        valueMap.put("generateIgloo", 0);
        valueMap.put("generateJungleTemple", 0);
        valueMap.put("generateMineshaft", 0);
        valueMap.put("generateNetherFossil", 0);
        valueMap.put("generateOceanMonument", 0);
        valueMap.put("generateOceanRuin", 0);
        valueMap.put("generateShipwreck", 0);
        valueMap.put("generateSwampHut", 0);
        valueMap.put("generateWoodlandMansion", 0);
        valueMap.put("generateAncientCity", 0);
        valueMap.put("generateBastionRemnant", 0);
        valueMap.put("generateMansion", 0);
        valueMap.put("generatePillagerOutpost", 0);
        valueMap.put("generateTrailRuins", 0);
        valueMap.put("generateTrialChambers", 0);
        valueMap.put("generateVillageDesert", 0);
        valueMap.put("generateVillagePlains", 0);
        valueMap.put("generateVillageSavanna", 0);
        valueMap.put("generateVillageSnowy", 0);
        valueMap.put("generateVillageTaiga", 0);
        jigsawStructures.forEach((key, value) -> valueMap.put(key, 0));

        return new StructureCheckData(valueMap);
    }

    /**
     * Returns true when the structure should be cancelled; otherwise it counts the structure and
     * returns false. A max of -1 means no limit, but the structure is still counted. With max 3,
     * the first three calls see 0, 1 and 2 and pass, leaving 3; the fourth returns true without
     * incrementing. key must already be in maxValuesData, or unboxing the null count throws.
     * extraData only appears in the log.
     */
    public boolean checkMax(String key, Integer max, String extraData) {
        if (Services.PLATFORM.config().logDebug()) {
            Constants.LOG.info("checkMax key {}, value {}, max {}, extra: {}",
                    key, maxValuesData.get(key), max, extraData);
        }

        if (max != -1 && maxValuesData.get(key) >= max) {
            if (Services.PLATFORM.config().logDebug()) {
                Constants.LOG.info("checkMax key {} CANCEL", key);
            }

            return true;
        }

        // replace only changes a key that is present, and a missing key would already have thrown
        // on the unboxing above.
        maxValuesData.replace(key, maxValuesData.get(key) + 1);

        if (Services.PLATFORM.config().logDebug()) {
            Constants.LOG.info("checkMax INCREASE key {}, new value {}", key, maxValuesData.get(key));
        }

        // m_7762_ runs after every increment but not on a cancel, since only a passed check
        // changes the counts.
        this.m_77762_();

        return false;
    }

    /**
     * Returns true to cancel and false to allow. It tries a whole-mod rule mod-*, then the first
     * prefix rule whose prefix starts structure, then the exact mod-structure rule, and returns
     * false without counting if none matches. With rule mymod-ruin* max 3, structure ruin_big
     * splits the key into mymod and ruin*, takes prefix ruin, matches, and counts against
     * mymod-ruin*, a counter shared by every structure with that prefix.
     */
    public boolean checkJigsawMax(String mod, String structure, String extraData) {
        // first, look for jigsawStructures mod:*
        String partialModSearchKey = new StructureMax(mod, "*").key();

        StructureMax max;

        if ((max = jigsawStructures.get(partialModSearchKey)) != null)
            return checkMax(partialModSearchKey, max.max, extraData);
        else {
            // Iteration follows HashMap order, so when several prefix rules for one mod match,
            // which one is used is not fixed.
            for (Map.Entry<String, StructureMax> entry : jigsawStructures.entrySet()) {
                // Keys are split on -, so parts[0] is the mod and parts[1] the structure part of
                // the rule.
                String[] parts = entry.getKey().split("-");
                String partial;
                StructureMax sm = entry.getValue();

                if (parts.length > 1 && parts[0].equals(mod) && parts[1].endsWith("*")) {
                    // The prefix is everything before the first *, so ruin* gives ruin and a bare
                    // * gives the empty prefix, which every structure starts with.
                    partial = parts[1].substring(0, parts[1].indexOf("*"));
                    if (Services.PLATFORM.config().logDebug())
                        Constants.LOG.info("Matching partial for mod {}, structure {}, partial {}",
                                parts[0], structure, partial);

                    if (structure.startsWith(partial)) {
                        if (Services.PLATFORM.config().logDebug())
                            Constants.LOG.info("Check Max on mod {}, structure {}, partial {}",
                                    parts[0], structure, partial);

                        return checkMax(sm.key(), sm.max, extraData);
                    }
                }
            }
        }

        // we didn't find a mod:mod* wildcard, next, look for mod:structure
        String fullSearchKey = new StructureMax(mod, structure).key();

        if ((max = jigsawStructures.get(fullSearchKey)) != null)
            return checkMax(fullSearchKey, max.max, extraData);

        return false;
    }

    /**
     * Writes every fixed and dynamic count under the names load reads. Each jigsawStructures key
     * must also be in maxValuesData, or unboxing its null count throws; a key parsed after this
     * instance was built has no count.
     */
    public CompoundTag m_7176_(CompoundTag compoundTag) {
        compoundTag.m_128405_("generateStronghold", maxValuesData.get("generateStronghold"));
        compoundTag.m_128405_("generateRuinedPortal", maxValuesData.get("generateRuinedPortal"));
        compoundTag.m_128405_("generateBuriedTreasure", maxValuesData.get("generateBuriedTreasure"));
        compoundTag.m_128405_("generateDesertPyramid", maxValuesData.get("generateDesertPyramid"));
        compoundTag.m_128405_("generateEndCity", maxValuesData.get("generateEndCity"));
        compoundTag.m_128405_("generateFortress", maxValuesData.get("generateFortress"));
        compoundTag.m_128405_("generateIgloo", maxValuesData.get("generateIgloo"));
        compoundTag.m_128405_("generateJungleTemple", maxValuesData.get("generateJungleTemple"));
        compoundTag.m_128405_("generateMineshaft", maxValuesData.get("generateMineshaft"));
        compoundTag.m_128405_("generateNetherFossil", maxValuesData.get("generateNetherFossil"));
        compoundTag.m_128405_("generateOceanMonument", maxValuesData.get("generateOceanMonument"));
        compoundTag.m_128405_("generateOceanRuin", maxValuesData.get("generateOceanRuin"));
        compoundTag.m_128405_("generateShipwreck", maxValuesData.get("generateShipwreck"));
        compoundTag.m_128405_("generateSwampHut", maxValuesData.get("generateSwampHut"));
        compoundTag.m_128405_("generateWoodlandMansion", maxValuesData.get("generateWoodlandMansion"));
        compoundTag.m_128405_("generateAncientCity", maxValuesData.get("generateAncientCity"));
        compoundTag.m_128405_("generateBastionRemnant", maxValuesData.get("generateBastionRemnant"));
        compoundTag.m_128405_("generateMansion", maxValuesData.get("generateMansion"));
        compoundTag.m_128405_("generatePillagerOutpost", maxValuesData.get("generatePillagerOutpost"));
        compoundTag.m_128405_("generateTrailRuins", maxValuesData.get("generateTrailRuins"));
        compoundTag.m_128405_("generateTrialChambers", maxValuesData.get("generateTrialChambers"));
        compoundTag.m_128405_("generateVillageDesert", maxValuesData.get("generateVillageDesert"));
        compoundTag.m_128405_("generateVillagePlains", maxValuesData.get("generateVillagePlains"));
        compoundTag.m_128405_("generateVillageSavanna", maxValuesData.get("generateVillageSavanna"));
        compoundTag.m_128405_("generateVillageSnowy", maxValuesData.get("generateVillageSnowy"));
        compoundTag.m_128405_("generateVillageTaiga", maxValuesData.get("generateVillageTaiga"));
        jigsawStructures.forEach((key, value) -> {
            if (Services.PLATFORM.config().logDebug()) {
                Constants.LOG.info("Save {} with {}", key, value);
            }

            compoundTag.m_128405_(key, maxValuesData.get(key));
        });

        return compoundTag;
    }

    /**
     * A configured limit of mod, structure part (which may end in *) and max, where checkMax reads
     * a max of -1 as no limit.
     */
    public static class StructureMax {
        public String mod, structure;
        public Integer max;

        StructureMax(String mod, String structure, Integer max) {
            this.mod = mod;
            this.structure = structure;
            this.max = max;
        }

        /**
         * Only builds lookup keys in checkJigsawMax; the max of 0 is never read there.
         */
        StructureMax(String mod, String structure) {
            this.mod = mod;
            this.structure = structure;
            this.max = 0;
        }

        /**
         * Joins mod and structure with -, so mymod and tower give mymod-tower; this string is both
         * the jigsawStructures key and the tag name.
         */
        String key() {
            return mod + "-" + structure;
        }
    }

}
