package com.example.autobuilderbloc;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/** The guide book: right-click opens it on the client. */
public class GuideBookItem extends Item {

    public GuideBookItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // DistExecutor keeps the client-only screen from being referenced on a dedicated server.
        if (level.f_46443_)
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().m_91152_(new GuideBookScreen()));
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
