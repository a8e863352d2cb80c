// Stand-in (stubs/) for Minecraft's StructureTemplateManager: the mod only passes it on.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
