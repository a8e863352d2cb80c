/*
 * Copies the server held by a ServerLevel into the static StructureCheckData.server each time that
 * level's getServer is called, so other code can reach the server without a level at hand.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.data.StructureCheckData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMix {

    @Shadow
    @Final
    private MinecraftServer f_8548_;

    /**
     * Not cancellable, so the original getServer still returns its own value unchanged.
     */
    @Inject(at = @At("HEAD"), method = "getServer")
    private void getServer(CallbackInfoReturnable<MinecraftServer> cir) {
        StructureCheckData.server = f_8548_;
    }


}
