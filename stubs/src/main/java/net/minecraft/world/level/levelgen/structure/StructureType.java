// Stand-in (stubs/) for Minecraft's StructureType: the vanilla types under their SRG names, and by name for the
// console.
package net.minecraft.world.level.levelgen.structure;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bare marker with no codec; Minecraft's StructureType is an interface that supplies each
 * structure's codec.
 */
public final class StructureType<S extends Structure> {

    public static final Map<String, StructureType<?>> BY_NAME = new LinkedHashMap<>();
    public static final StructureType<?> f_226862_ = register("buried_treasure");
    public static final StructureType<?> f_226863_ = register("desert_pyramid");
    public static final StructureType<?> f_226864_ = register("end_city");
    public static final StructureType<?> f_226865_ = register("fortress");
    public static final StructureType<?> f_226866_ = register("igloo");
    public static final StructureType<?> f_226867_ = register("jigsaw");
    public static final StructureType<?> f_226868_ = register("jungle_temple");
    public static final StructureType<?> f_226869_ = register("mineshaft");
    public static final StructureType<?> f_226870_ = register("nether_fossil");
    public static final StructureType<?> f_226871_ = register("ocean_monument");
    public static final StructureType<?> f_226872_ = register("ocean_ruin");
    public static final StructureType<?> f_226873_ = register("ruined_portal");
    public static final StructureType<?> f_226874_ = register("shipwreck");
    public static final StructureType<?> f_226875_ = register("stronghold");
    public static final StructureType<?> f_226876_ = register("swamp_hut");
    public static final StructureType<?> f_226877_ = register("woodland_mansion");

    private static StructureType<?> register(String name) {
        StructureType<?> type = new StructureType<>();
        BY_NAME.put(name, type);
        return type;
    }
}
