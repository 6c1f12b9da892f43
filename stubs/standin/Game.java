// The console host: plays the game's part for the mod (stubs/ stands in for Minecraft and Forge).
// It constructs the mod as Forge would, fires registration and setup, makes the world and the
// player, then reads one command a line on standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ClientLevel clientLevel;
    public static ServerPlayer player;
    public static LocalPlayer localPlayer;
    public static Object mod;
    /** Every chat and action-bar line, as printed. */
    public static final List<String> MESSAGES = new ArrayList<>();
    public static PrintStream out = System.out;

    public static void say(String line) {
        MESSAGES.add(line);
        out.println(line);
    }

    public static void main(String[] args) throws Exception {
        boot(Path.of("").toAbsolutePath());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        out.println("AutoBuilderCraft console: type a command, 'quit' to leave.");
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                run(line);
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
    }

    /** Starts the game once, with its game directory (config/ is read from there). */
    public static void boot(Path gameDir) throws Exception {
        // A second call returns at once, so the game directory given first stays in force.
        if (mod != null) return;
        FMLPaths.gameDir = gameDir;
        BuiltInRegistries.f_256975_.hashCode();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Class<?> modClass = null;
        for (Class<?> cls : modClasses()) {
            if (cls.isAnnotationPresent(Mod.class)) modClass = cls;
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // Ignores value() and modid; Forge registers a subscriber only when value() lists the
            // running dist and modid names the mod being loaded.
            if (sub != null) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
        mod = modClass.getConstructor().newInstance();
        // Only these five registries get a RegisterEvent, in this fixed order; Forge fires one for
        // each registry.
        for (var key : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256840_,
                Registries.f_256798_, Registries.f_279569_))
            modBus.post(new RegisterEvent(key));
        // No FMLCommonSetupEvent is posted, though Forge posts common setup ahead of client setup.
        modBus.post(new FMLClientSetupEvent());

        // Both levels share this one map, so a block set on either side shows on the other at
        // once, with none of Minecraft's syncing.
        Map<BlockPos, BlockState> world = new HashMap<>();
        server = new MinecraftServer();
        level = new ServerLevel(server, world);
        clientLevel = new ClientLevel(world);
        player = new ServerPlayer(level, UUID.randomUUID(), new BlockPos(0, 64, 0));
        server.m_6846_().m_11314_().add(player);
        localPlayer = new LocalPlayer(clientLevel, player);
        Minecraft.m_91087_().f_91073_ = clientLevel;
        Minecraft.m_91087_().f_91074_ = localPlayer;
    }

    /** The mod's classes, found beside its mods.toml as Forge scans a mod file. */
    private static List<Class<?>> modClasses() throws Exception {
        URL toml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace('/', '.').replace('\\', '.');
                // The stand-in is compiled beside the mod here; it is not part of the mod file.
                if (name.startsWith("net.") || name.startsWith("com.mojang.") || name.startsWith("standin.")) continue;
                classes.add(Class.forName(name.substring(0, name.length() - 6)));
            }
        }
        return classes;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    /** The strings the open screen draws, one "x,y text" a line. */
    public static List<String> screenText() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        List<String> lines = new ArrayList<>();
        if (screen == null) return lines;
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        for (GuiGraphics.Text t : g.drawn) lines.add(t.x() + "," + t.y() + " " + t.text());
        return lines;
    }

    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        Screen screen = Minecraft.m_91087_().f_91080_;
        switch (a[0]) {
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == Items.f_41852_) { out.println("unknown item " + a[1]); return; }
                player.m_150109_().m_36054_(new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                out.println("gave " + a[1]);
            }
            case "inv" -> {
                for (int i = 0; i < player.m_150109_().m_6643_(); i++)
                    if (!player.m_150109_().m_8020_(i).m_41619_()) out.println(i + ": " + player.m_150109_().m_8020_(i));
            }
            case "place" -> {
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[1]));
                BlockPos p = pos(a, 2);
                // Sets the default state directly and passes an empty stack, so no item placement
                // logic runs.
                level.m_7731_(p, block.m_49966_(), 3);
                block.m_6402_(level, p, block.m_49966_(), player, ItemStack.f_41583_);
                out.println("placed " + level.m_8055_(p) + " at " + p);
            }
            case "break" -> { level.m_7471_(pos(a, 1), false); out.println("broke " + pos(a, 1)); }
            case "block" -> out.println(level.m_8055_(pos(a, 1)));
            case "count" -> {
                BlockPos p1 = pos(a, 1), p2 = pos(a, 4);
                Map<String, Integer> counts = new TreeMap<>();
                for (int x = Math.min(p1.m_123341_(), p2.m_123341_()); x <= Math.max(p1.m_123341_(), p2.m_123341_()); x++)
                for (int y = Math.min(p1.m_123342_(), p2.m_123342_()); y <= Math.max(p1.m_123342_(), p2.m_123342_()); y++)
                for (int z = Math.min(p1.m_123343_(), p2.m_123343_()); z <= Math.max(p1.m_123343_(), p2.m_123343_()); z++) {
                    BlockState s = level.m_8055_(new BlockPos(x, y, z));
                    if (!s.m_60795_()) counts.merge(String.valueOf(BuiltInRegistries.f_256975_.m_7981_(s.m_60734_())), 1, Integer::sum);
                }
                out.println(counts.isEmpty() ? "no blocks" : counts.toString());
            }
            case "use" -> {
                BlockPos p = pos(a, 1);
                // Client then server on this one thread with no packet between, unlike Minecraft's
                // separate server thread.
                use(clientLevel, localPlayer, p);
                use(level, player, p);
            }
            case "useitem" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                holdItem(item);
                item.m_7203_(clientLevel, localPlayer, InteractionHand.MAIN_HAND);
                item.m_7203_(level, player, InteractionHand.MAIN_HAND);
            }
            case "screen" -> {
                if (screen == null) out.println("no screen open");
                else screenText().forEach(out::println);
            }
            case "click" -> out.println(screen == null ? "no screen open"
                    : "clicked: " + screen.m_6375_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0));
            case "scroll" -> out.println(screen == null ? "no screen open"
                    : "scrolled: " + screen.m_6050_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])));
            case "key" -> out.println(screen == null ? "no screen open"
                    : "key: " + screen.m_7933_(Integer.parseInt(a[1]), 0, 0));
            case "tick" -> {
                int before = clientLevel.particles;
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    // Only client ticks are posted; no server, level or player ticks run.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
                out.println("particles: " + (clientLevel.particles - before));
            }
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.f_279662_.entries().values())
                    for (ItemStack stack : tab.m_261235_())
                        out.println(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
            }
            case "" -> {}
            default -> out.println("unknown command " + a[0]);
        }
    }

    private static void use(Level side, net.minecraft.world.entity.player.Player who, BlockPos p) {
        BlockState state = side.m_8055_(p);
        state.m_60734_().m_6227_(state, side, p, who, InteractionHand.MAIN_HAND, new BlockHitResult(p));
    }

    /** Selects a slot holding the item, giving one first when none does. */
    private static void holdItem(Item item) {
        var inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++)
            if (inv.m_8020_(i).m_150930_(item)) { inv.f_35977_ = i; return; }
        if (inv.m_36054_(new ItemStack(item))) holdItem(item);
    }
}
