/*
 * Hooks the end of the Commands constructor so GenericCommand can add its entries to the same
 * dispatcher the constructor has just built.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.command.GenericCommand;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Commands.class)
public abstract class CommandsMix {

    @Shadow
    @Final
    private CommandDispatcher<CommandSourceStack> f_82090_;

    /**
     * At TAIL the shadowed final dispatcher is already assigned, so register always receives a
     * usable instance.
     */
    @Inject(at = @At("TAIL"), method = "<init>")
    private void init(CallbackInfo ci) {
        GenericCommand.register(f_82090_);
    }


}
