/*
 * Runs before FireBlock.onPlace and skips the whole original method in one case. The
 * activateNetherPortal setting must be off, the replaced state's block must be Blocks.f_50016_,
 * and one of six positions derived from the fire's position must hold a block whose registry id is
 * listed in Constants.NETHER_PORTAL_BLOCKS.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FireBlock.class)
public abstract class FireBlockMix {

    @Inject(method = "onPlace", at = @At("HEAD"), cancellable = true)
    private void onPlace(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean moved, CallbackInfo info) {
        if (Services.PLATFORM.config().activateNetherPortal()) {
            return;
        }
        if (oldState.m_60734_() == Blocks.f_50016_) {
            // The set is filled from the config on first use, and this check repeats on each
            // qualifying placement for as long as the set is empty.
            if (Constants.NETHER_PORTAL_BLOCKS.isEmpty()) {
                Constants.setNetherPortalBlocks(Services.PLATFORM.config().activateNetherPortalBlocks());
            }
            if (isNetherPortalBlock(level, blockPos.m_7495_()) || isNetherPortalBlock(level, blockPos.m_7494_()) ||
                    isNetherPortalBlock(level, blockPos.m_122012_()) || isNetherPortalBlock(level, blockPos.m_122019_())||
                    isNetherPortalBlock(level, blockPos.m_122029_()) || isNetherPortalBlock(level, blockPos.m_122024_())
            ) {
                // Cancelling at HEAD means none of the original onPlace body runs for this
                // placement.
                info.cancel();
            }


        }
    }

    @Unique
    private boolean isNetherPortalBlock(Level level, BlockPos blockPos) {
        // Compares the string form of the block's registry key (namespace:path), so config entries
        // must be written in that form to match.
        return Constants.NETHER_PORTAL_BLOCKS.contains(BuiltInRegistries.f_256975_.m_7981_(level.m_8055_(blockPos).m_60734_()).toString());
    }


}
