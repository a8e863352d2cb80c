package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.platform.Services;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnderEyeItem.class)
public abstract class EnderEyeItemMix {

    /**
     * With throwEyeOfEnder off, the eye passes with the item still in hand, so none is thrown.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void use(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> info) {
        if (!Services.PLATFORM.config().throwEyeOfEnder()) {
            info.setReturnValue(InteractionResultHolder.m_19098_(player.m_21120_(hand)));
        }
    }

    /**
     * With useEyeOfEnder off, the eye passes, so none goes into an end portal frame.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void useOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> info) {
        if (!Services.PLATFORM.config().useEyeOfEnder()) {
            info.setReturnValue(InteractionResult.PASS);
        }
    }


}
