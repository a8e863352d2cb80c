// Stand-in (stubs/) for Minecraft's CommandSourceStack: who runs a command, at which permission level. Messages
// sent to it are printed on the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerLevel m_81372_, ServerPlayer m_230896_, int permissionLevel) {

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println(message.get().getString());
    }

    public boolean m_230897_() {
        return m_230896_ != null;
    }
}
