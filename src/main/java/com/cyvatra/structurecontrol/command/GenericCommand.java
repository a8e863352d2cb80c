/*
 * Registers a Brigadier command tree under structurecontrol. Its admin branch holds find, which
 * lists the structures whose starts pass an m_71051_ check at the player's position, and reload,
 * which reports the result of Services.PLATFORM.reload(). A ver literal prints a version line.
 * Every executor returns 1 and sends its text through m_288197_, with the flag set to the negation
 * of m_230897_().
 */
package com.cyvatra.structurecontrol.command;

import com.cyvatra.structurecontrol.platform.Services;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.WorldCoordinates;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class GenericCommand {
	public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher) {
		commandDispatcher.register(
				LiteralArgumentBuilder.<CommandSourceStack>literal("structurecontrol")
						.then(
								LiteralArgumentBuilder.<CommandSourceStack>literal("admin")
										.requires(sourceStack -> sourceStack.m_6761_(4))
										.then(
												LiteralArgumentBuilder.<CommandSourceStack>literal("find").executes(
														context -> {
															findStructures(context);
															return 1;
														}))
										.then(
												LiteralArgumentBuilder.<CommandSourceStack>literal("reload").requires(sourceStack -> sourceStack.m_6761_(4))
														.executes(
																context -> {
																	reload(context);
																	return 1;
																}))
						)
						.requires(sourceStack -> sourceStack.m_6761_(0))
						.then(Commands.m_82127_("ver").executes(
										context -> {
											context.getSource().m_288197_(
													() -> Component.m_237113_("§2Structure Control, version 1.8.5 by §9Quillrow"),
													!context.getSource().m_230897_());
											return 1;
										}
								)
						));
	}

	/**
	 * Picks the green or red text from the boolean that Services.PLATFORM.reload() returns.
	 */
	private static void reload(final CommandContext<CommandSourceStack> context) {
		context.getSource().m_288197_(
				() -> Component.m_237113_(Services.PLATFORM.reload() ? "§aReload finished" : "§4Reload failed"),
				!context.getSource().m_230897_());
	}

	private static void findStructures(final CommandContext<CommandSourceStack> context) {
		// Returns without any message when m_230897_() is false or no player is found.
		if(!context.getSource().m_230897_())
			return;

		var player = context.getSource().m_230896_();
		if(player == null)
			return;

		var level = context.getSource().m_81372_();
		var playerBlockPos = player.m_20183_();
		// Builds the query point from the player's block x, y and z through m_175085_, resolved
		// against the command source.
		var playerCenter = WorldCoordinates.m_175085_(playerBlockPos.m_123341_(), playerBlockPos.m_123342_(), playerBlockPos.m_123343_()).m_119568_(context.getSource());
		// Takes every structure start in the chunk holding that point, since the predicate accepts
		// all, and keeps only those whose m_73601_() passes m_71051_ at the point.
		List<Structure> foundStructures = level.m_215010_().m_220477_(
				new ChunkPos(playerCenter),
				structure -> true)
		                                            .stream()
		                                            .filter(structureStart -> structureStart.m_73601_().m_71051_(playerCenter))
		                                            .map(StructureStart::m_226861_)
		                                            .toList();

		if(foundStructures.isEmpty()) {
			context.getSource().m_288197_(
					() -> Component.m_237113_("§4Couldn't find any structures here!"),
					!context.getSource().m_230897_());
			return;
		}

		// A structure whose registry lookup gives null is left out, so the heading can appear with
		// no lines after it; the others are added as namespace:path.
		var compiledOutput = new StringBuilder("§aWe found the following:§e");
		for(Structure str : foundStructures) {
			var structureId = level.m_9598_().m_175515_(Registries.f_256944_).m_7981_(str);
			if(structureId != null)
				compiledOutput.append("\n ").append(structureId.m_135827_()).append(":").append(structureId.m_135815_());
		}

		var outputComponent = Component.m_237113_(compiledOutput.toString());

		context.getSource().m_288197_(
				() -> outputComponent,
				!context.getSource().m_230897_());
	}
}
