// Stand-in (stubs/) for Minecraft's EnderEyeItem: use throws the eye; useOn puts it into the end portal frame
// clicked, and passes on any other block.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class EnderEyeItem extends Item {

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, player.m_21120_(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        String block = BuiltInRegistries.f_256975_.m_7981_(context.level().m_8055_(context.clickedPos()).m_60734_()).toString();
        return block.equals("minecraft:end_portal_frame") ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
}
