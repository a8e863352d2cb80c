/*
 * Intercepts Structure.generate before it runs and may replace its result with
 * StructureStart.f_73561_ so the structure isn't placed. It first builds a generation stub to find
 * a center and skips all checks when there is none. It then fetches StructureCheckData lazily and
 * picks a limit key by comparing the structure's type with fifteen StructureType constants. Any
 * other structure is looked up by registry id: minecraft ids from a fixed list get a checkMax
 * call, and checkJigsawMax then runs unless checkMax already blocked it.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.data.StructureCheckData;
import com.cyvatra.structurecontrol.platform.Services;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Structure.class)
public abstract class StructureMix {

    /**
     * Cached per Structure object; once set it is reused, and getOrCreate is not consulted again
     * for this instance.
     */
    @Unique
    private StructureCheckData structureControl$structureCheckData;

    @Unique
    private void structureControl$loadData() {
        // Loaded on demand, and only from generate after a center was found, so structures that
        // never yield pieces don't fetch the data.
        if (structureControl$structureCheckData == null) {
            structureControl$structureCheckData = StructureCheckData.getOrCreate();
        }
    }

    /**
     * Shadow of Structure's m_213658_; generate compares its result by identity with StructureType
     * constants.
     */
    @Shadow
    public abstract StructureType<?> m_213658_();

    /**
     * Builds a GenerationContext from generate's own arguments (references is not part of it) and
     * asks the structure for a stub through m_262864_, returning the stub's
     * f_226669_().m_252807_() as the center.
     */
    @Unique
    private Vec3 structureControl$getCenter(Structure structure, RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos, int references, LevelHeightAccessor levelHeightAccessor, Predicate<Holder<Biome>> validBiome) {
        Structure.GenerationContext generationContext = new Structure.GenerationContext(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, levelHeightAccessor, validBiome);
        Optional<Structure.GenerationStub> optional = structure.m_262864_(generationContext);
        if (optional.isPresent()) {
            StructurePiecesBuilder structurePiecesBuilder = optional.get().m_226677_();
            // When m_192780_().m_192748_() on the stub's builder is true, the method falls through
            // to null, which generate treats as nothing to check.
            if (!(structurePiecesBuilder.m_192780_().m_192748_())) {
                return optional.get().f_226669_().m_252807_();
            }

        }
        // Null is the only signal generate uses to skip the limits entirely; an absent stub and
        // the m_192748_ case both end here.
        return null;
    }

    /**
     * Injected at HEAD with cancellable set, so setReturnValue on cir ends the call with that
     * value and the original body is skipped. Returning without setting it lets normal generation
     * go on. The parameters mirror the target method's, followed by the callback, as the injector
     * requires.
     */
    @Inject(method = "generate", at = @At("HEAD"), cancellable = true)
    public void generate(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos, int references, LevelHeightAccessor levelHeightAccessor, Predicate<Holder<Biome>> predicate, CallbackInfoReturnable<StructureStart> cir) {
        // Cast through Object because the compiler does not see the mixin class as a subtype of
        // Structure; at runtime this is the Structure being generated.
        Structure structure = (Structure) (Object) this;
        Vec3 centerPos = structureControl$getCenter(structure, registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, references, levelHeightAccessor, predicate);
        if (centerPos == null) // skip the checks when no structure pieces would be generated here
            return;
        structureControl$loadData();
        // Text passed along with every check, built from the three components of
        // chunkPos.m_45615_() and the center's three fields, e.g. "Position 16 0 32, Center 24.5
        // 70.0 40.5".
        String extraData = "Position " + chunkPos.m_45615_().m_123341_() + " " + chunkPos.m_45615_().m_123342_() + " " + chunkPos.m_45615_().m_123343_() + ", Center " + centerPos.f_82479_+" "+centerPos.f_82480_+" "+centerPos.f_82481_;
        // Each branch passes checkMax a key named after the config getter, plus that getter's
        // value, and a true result blocks the structure. Only one branch runs, and checkJigsawMax
        // is never called for a structure whose type matched.
        if (structure.m_213658_() == StructureType.f_226875_) { //Stronghold
            if (structureControl$structureCheckData.checkMax("generateStronghold", Services.PLATFORM.config().generateStronghold(), extraData)) {
                // The same StructureStart.f_73561_ constant is the replacement result in every
                // blocking path, including the dynamic ones below.
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226873_) { //RuinedPortal
            if (structureControl$structureCheckData.checkMax("generateRuinedPortal", Services.PLATFORM.config().generateRuinedPortal(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226862_) { //BuriedTreasure
            if (structureControl$structureCheckData.checkMax("generateBuriedTreasure", Services.PLATFORM.config().generateBuriedTreasure(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226863_) { //DesertPyramid
            if (structureControl$structureCheckData.checkMax("generateDesertPyramid", Services.PLATFORM.config().generateDesertPyramid(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226864_) { //EndCity
            if (structureControl$structureCheckData.checkMax("generateEndCity", Services.PLATFORM.config().generateEndCity(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226866_) { //Igloo
            if (structureControl$structureCheckData.checkMax("generateIgloo", Services.PLATFORM.config().generateIgloo(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226874_) { //Shipwreck
            if (structureControl$structureCheckData.checkMax("generateShipwreck", Services.PLATFORM.config().generateShipwreck(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226872_) { //OceanRuin
            if (structureControl$structureCheckData.checkMax("generateOceanRuin", Services.PLATFORM.config().generateOceanRuin(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226871_) { //OceanMonument
            if (structureControl$structureCheckData.checkMax("generateOceanMonument", Services.PLATFORM.config().generateOceanMonument(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226869_) { //Mineshaft
            if (structureControl$structureCheckData.checkMax("generateMineshaft", Services.PLATFORM.config().generateMineshaft(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226865_) { //Fortress
            if (structureControl$structureCheckData.checkMax("generateFortress", Services.PLATFORM.config().generateFortress(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226868_) { //JungleTemple
            if (structureControl$structureCheckData.checkMax("generateJungleTemple", Services.PLATFORM.config().generateJungleTemple(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226877_) { //Mansion
            if (structureControl$structureCheckData.checkMax("generateWoodlandMansion", Services.PLATFORM.config().generateWoodlandMansion(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226876_) { //SwampHut
            if (structureControl$structureCheckData.checkMax("generateSwampHut", Services.PLATFORM.config().generateSwampHut(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else if (structure.m_213658_() == StructureType.f_226870_) { //NetherFossil
            if (structureControl$structureCheckData.checkMax("generateNetherFossil", Services.PLATFORM.config().generateNetherFossil(), extraData)) {
                cir.setReturnValue(StructureStart.f_73561_);
            }
        } else {
            // Structures of any type not tested above are identified by their key in the registry
            // reached through Registries.f_256944_. A null key skips every check, with only an
            // optional debug warning.
            ResourceLocation resourceLocation = registryAccess.m_175515_(Registries.f_256944_).m_7981_(structure);
            if (resourceLocation != null) {
                String modName = resourceLocation.m_135827_();
                String structureName = resourceLocation.m_135815_();
                // Logged only when logDebug is on, once per generate call that reaches this
                // lookup.
                if (Services.PLATFORM.config().logDebug()) {
                    Constants.LOG.info("Dynamic Structure Detected -> {}:{}", modName, structureName);
                }
                // Only the minecraft namespace gets the named limits below; any other modName goes
                // straight to checkJigsawMax.
                if (Objects.equals(modName, "minecraft")) {
                    // Arrow cases don't fall through. When checkMax returns false, control leaves
                    // the switch and the same structure is also tested by checkJigsawMax. The
                    // return in each case stops that second test once the first has blocked. Names
                    // not listed here go straight to checkJigsawMax.
                    switch (structureName) {
                        case "ancient_city" -> {
                            if (structureControl$structureCheckData.checkMax("generateAncientCity", Services.PLATFORM.config().generateAncientCity(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "bastion_remnant" -> {
                            if (structureControl$structureCheckData.checkMax("generateBastionRemnant", Services.PLATFORM.config().generateBastionRemnant(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        // Structures whose type matched the Mansion branch above never get here,
                        // so this case applies only to a minecraft-namespace "mansion" entry whose
                        // type is none of those tested in that chain.
                        case "mansion" -> {
                            if (structureControl$structureCheckData.checkMax("generateMansion", Services.PLATFORM.config().generateMansion(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "pillager_outpost" -> {
                            if (structureControl$structureCheckData.checkMax("generatePillagerOutpost", Services.PLATFORM.config().generatePillagerOutpost(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "trail_ruins" -> {
                            if (structureControl$structureCheckData.checkMax("generateTrailRuins", Services.PLATFORM.config().generateTrailRuins(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "trial_chambers" -> {
                            if (structureControl$structureCheckData.checkMax("generateTrialChambers", Services.PLATFORM.config().generateTrialChambers(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "village_desert" -> {
                            if (structureControl$structureCheckData.checkMax("generateVillageDesert", Services.PLATFORM.config().generateVillageDesert(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        // Example: with modName "minecraft" and structureName "village_plains",
                        // the generateVillagePlains limit is checked first, and checkJigsawMax
                        // runs afterwards only if that check returned false.
                        case "village_plains" -> {
                            if (structureControl$structureCheckData.checkMax("generateVillagePlains", Services.PLATFORM.config().generateVillagePlains(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "village_savanna" -> {
                            if (structureControl$structureCheckData.checkMax("generateVillageSavanna", Services.PLATFORM.config().generateVillageSavanna(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "village_snowy" -> {
                            if (structureControl$structureCheckData.checkMax("generateVillageSnowy", Services.PLATFORM.config().generateVillageSnowy(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                        case "village_taiga" -> {
                            if (structureControl$structureCheckData.checkMax("generateVillageTaiga", Services.PLATFORM.config().generateVillageTaiga(), extraData)) {
                                cir.setReturnValue(StructureStart.f_73561_);
                                return;
                            }
                        }
                    }
                }
                // Reached for every registered structure in this path that no case above blocked,
                // including listed minecraft names whose checkMax returned false.
                if (structureControl$structureCheckData.checkJigsawMax(modName, structureName, extraData)) {
                    cir.setReturnValue(StructureStart.f_73561_);
                }
            } else if (Services.PLATFORM.config().logDebug()) Constants.LOG.warn("Unknown resourceLocation");
        }
    }


}
