// Stand-in for Forge's NetworkHooks.openScreen: server menu, extra data, client menu, screen (stubs/).
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId = 1;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        // Never wraps, unlike Minecraft's per-player counter cycling 1 to 100.
        int id = nextContainerId++;
        AbstractContainerMenu serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        if (serverMenu == null) return;
        // No earlier menu is closed here, unlike Forge.
        player.f_36096_ = serverMenu;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        Minecraft mc = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = serverMenu.m_6772_().create(id, mc.f_91074_.m_150109_(), extraData);
        MenuScreens.m_96201_(clientMenu, mc, provider.m_5446_());
    }
}
