/*
 * Read-only view of the mod's settings. It holds switches for the eye of ender, nether portal
 * lighting and debug logging, one integer limit per vanilla structure kind, and strings for portal
 * blocks and modded structure rules.
 */
package com.cyvatra.structurecontrol.platform.services;

/**
 * The settings that common code reads through Services.PLATFORM.config().
 */
public interface ISettings {

    boolean throwEyeOfEnder();

    boolean useEyeOfEnder();

    boolean activateNetherPortal();

    String activateNetherPortalBlocks();

    boolean logDebug();

    /**
     * ServerIT reads these limits as -1 for no limit, 0 for no starts, and N for at most N starts.
     */
    int generateStronghold();

    int generateRuinedPortal();

    int generateBuriedTreasure();

    int generateDesertPyramid();

    int generateEndCity();

    int generateFortress();

    int generateIgloo();

    int generateJungleTemple();

    int generateMineshaft();

    int generateNetherFossil();

    int generateOceanMonument();

    int generateOceanRuin();

    int generateShipwreck();

    int generateSwampHut();

    int generateWoodlandMansion();

    int generateAncientCity();

    int generateBastionRemnant();

    int generateMansion();

    int generatePillagerOutpost();

    int generateTrailRuins();

    int generateTrialChambers();

    int generateVillageDesert();

    int generateVillagePlains();

    int generateVillageSavanna();

    int generateVillageSnowy();

    int generateVillageTaiga();

    /**
     * ServerIT writes this as comma-separated mod:pattern:limit entries.
     */
    String generateModdedStructure();

}
