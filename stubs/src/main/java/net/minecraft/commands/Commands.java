// Stand-in (stubs/) for Minecraft's Commands: owns the server's command dispatcher and runs command lines.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class Commands {

    private final CommandDispatcher<CommandSourceStack> f_82090_ = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /**
     * A syntax error is printed to stdout here rather than sent to the source as a failure.
     */
    public void performCommand(CommandSourceStack source, String command) {
        try {
            f_82090_.execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }
}
