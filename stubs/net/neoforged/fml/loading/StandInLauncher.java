// Stand-in for the host's mod loader and game launcher (FML and the game client).
package net.neoforged.fml.loading;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/** stand-in: loads one @Mod class (once per JVM) on a client with an integrated server, then runs STANDIN.md's commands. */
public final class StandInLauncher {
    private static final List<String> LOG = new ArrayList<>(), LOAD_LOG = new ArrayList<>();
    private static final Map<String, List<ItemStack>> TABS = new HashMap<>();
    private static String modId;
    private static IEventBus modBus;
    private static StandInLauncher current;
    private final Minecraft mc = Minecraft.getInstance();
    public ServerLevel serverLevel;
    public ClientLevel clientLevel;
    private ServerPlayer serverPlayer;
    private LocalPlayer clientPlayer;
    private Level.Save saved;

    /** What crossed the network during a command, printed after its output. */
    public static void log(String line) { LOG.add(line); }
    public static List<String> loadLog() { return List.copyOf(LOAD_LOG); }

    /** Loads the mod on the first call; every call gets fresh levels and players, and no screen. */
    public static synchronized StandInLauncher start(String modClassName) {
        if (current == null) {
            load(modClassName);
            current = new StandInLauncher();
        }
        current.saved = null;
        current.newLevels(new Vec3(0.5, 64, 0.5), ItemStack.EMPTY);
        return current;
    }

    public static void main(String[] args) {
        StandInLauncher launcher = start(args[0]);
        LOAD_LOG.forEach(System.out::println);
        System.out.println("ready: player at (0.5, 64.0, 0.5), loaded area |x|,|z| <= 64");
        for (Scanner in = new Scanner(System.in, StandardCharsets.UTF_8); in.hasNextLine(); ) {
            String line = in.nextLine().strip();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                launcher.execute(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
        }
    }

    private static void load(String className) {
        try {
            Class<?> modClass = Class.forName(className);
            modId = modClass.getAnnotation(Mod.class).value();
            try (InputStream in = modClass.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
                // The mod id is found by a regex over the whole text rather than a TOML parse, so
                // a matching modId line anywhere, even in a comment, passes.
                if (in == null || !new String(in.readAllBytes(), StandardCharsets.UTF_8).matches("(?s).*modId\\s*=\\s*\"" + modId + "\".*"))
                    throw new IllegalStateException("META-INF/neoforge.mods.toml does not declare mod id " + modId);
            }
            MutableComponent.loadLanguage(modId);
            modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            // Only this exact public constructor is accepted, and always with Dist.CLIENT; FML
            // also takes other argument sets, while here any other gives a NoSuchMethodException
            // wrapped in IllegalStateException.
            modClass.getConstructor(IEventBus.class, ModContainer.class, Dist.class).newInstance(modBus, new ModContainer(modId, modBus), Dist.CLIENT);
            LOAD_LOG.add("mod " + modId + ": constructed " + className + "(IEventBus, ModContainer, Dist.CLIENT)");
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Only these five registries get a RegisterEvent, in this order, where FML posts one for
        // every registry.
        for (Registry<?> r : List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, MENU, PARTICLE_TYPE)) {
            modBus.post(new RegisterEvent(r));
            r.keySet().stream().filter(id -> id.getNamespace().equals(modId)).forEach(id -> LOAD_LOG.add("registered " + r.key().identifier().getPath() + " " + id));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        PayloadRegistrar.SERVERBOUND.keySet().forEach(id -> LOAD_LOG.add("payload " + id + " (play to server)"));
        CreativeModeTabs.ALL.forEach(key -> TABS.put(key.identifier().getPath(), modBus.post(new BuildCreativeModeTabContentsEvent(key)).entries));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
        modBus.post(new RegisterMenuScreensEvent());
    }

    private static <T> T generator(Registry<T> r) { return r.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(r::getValue).findFirst().orElseThrow(); }

    private void newLevels(Vec3 pos, ItemStack hand) {
        if (serverLevel != null) {
            mc.setScreen(null);
            mc.mouseHandler.release(0, 0);
            mc.particleEngine.clearParticles();
            serverLevel.unload();
            clientLevel.unload();
        }
        mc.level = clientLevel = new ClientLevel();
        serverLevel = new ServerLevel(clientLevel);
        ClientPacketDistributor.serverPlayer = serverPlayer = new ServerPlayer(serverLevel);
        mc.player = clientPlayer = new LocalPlayer(clientLevel);
        mc.hitResult = null;
        walk(pos);
        hold(hand);
    }

    public List<String> execute(String line) {
        LOG.clear();
        String cmd = line.strip(), rest = cmd.replaceFirst("^\\S+\\s*", "");
        String[] a = cmd.split("\\s+");
        String result = switch (a[0]) {
            case "place" -> {
                Block block = generator(BLOCK);
                var context = new BlockPlaceContext(serverLevel, new BlockHitResult(pos(a)));
                // The state goes straight into the server level, so the held stack and the item's
                // own use path play no part, unlike a player placing a block.
                serverLevel.setBlock(context.getClickedPos(), block.getStateForPlacement(context), Block.UPDATE_ALL);
                yield "placed " + BLOCK.getKey(block) + " at " + fmt(context.getClickedPos()) + "\n" + state(context.getClickedPos());
            }
            case "use" -> {
                var state = serverLevel.getBlockState(pos(a));
                // useWithoutItem is called directly, so useItemOn is never tried first as it is on
                // a game click.
                yield cmd + ": " + (state.isAir() ? "nothing there" : state.useWithoutItem(serverLevel, serverPlayer, new BlockHitResult(pos(a))));
            }
            case "close" -> {
                String closed = mc.screen == null ? "no screen" : "closed " + mc.screen.getClass().getSimpleName();
                mc.setScreen(null);
                clientPlayer.closeContainer();
                serverPlayer.closeContainer();
                yield closed;
            }
            case "click" -> cmd + ": " + mc.mouseHandler.press(num(a[1]), num(a[2]));
            case "release" -> cmd + ": " + mc.mouseHandler.release(num(a[1]), num(a[2]));
            case "drag" -> cmd + ": " + mc.mouseHandler.drag(num(a[1]), num(a[2]));
            case "scroll" -> cmd + ": " + mc.mouseHandler.scroll(num(a[1]), num(a[2]), num(a[3]));
            case "type" -> "type \"" + rest + "\": " + mc.keyboardHandler.type(rest);
            case "key" -> cmd + ": " + mc.keyboardHandler.key(a[1]);
            case "clipboard" -> {
                mc.keyboardHandler.setClipboard(rest);
                yield "clipboard \"" + mc.keyboardHandler.getClipboard() + "\"";
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    serverLevel.tick();
                    // Server and client tick in turn on this one thread, where the game runs the
                    // integrated server on a thread of its own.
                    mc.tick();
                }
                yield "tick " + n + ": game time " + serverLevel.getGameTime();
            }
            case "frame" -> String.join("\n", mc.gameRenderer.frame());
            case "power" -> {
                if (a[4].equals("on")) serverLevel.signals().add(pos(a));
                else serverLevel.signals().remove(pos(a));
                StringBuilder beside = new StringBuilder(cmd + ": signal source " + (a[4].equals("on") ? "set" : "removed"));
                for (BlockPos n : Level.neighbours(pos(a))) {
                    // Each neighbour hears of the change with Blocks.AIR as the source block and a
                    // null orientation, whatever is really giving the signal.
                    serverLevel.getBlockState(n).handleNeighborChanged(serverLevel, n, Blocks.AIR, null, false);
                    if (!serverLevel.getBlockState(n).isAir()) beside.append("\n  beside " + fmt(n) + ": " + serverLevel.getBlockState(n));
                }
                yield beside.toString();
            }
            case "hold" -> {
                hold(a[1].equals("nothing") ? ItemStack.EMPTY : new ItemStack(generator(ITEM)));
                yield "holding " + (clientPlayer.getMainHandItem().isEmpty() ? "nothing" : clientPlayer.getMainHandItem());
            }
            case "look" -> {
                var state = clientLevel.getBlockState(pos(a));
                mc.hitResult = state.isAir() ? null : new BlockHitResult(pos(a));
                yield cmd + ": " + (state.isAir() ? "miss" : state);
            }
            case "walk" -> {
                walk(new Vec3(num(a[1]), num(a[2]), num(a[3])));
                yield "player at " + serverPlayer.position() + ", eye " + serverPlayer.getEyePosition();
            }
            case "tooltip" -> {
                ItemStack stack = new ItemStack(generator(ITEM));
                yield "tooltip of " + stack + stack.getTooltipLines(Item.TooltipContext.EMPTY, clientPlayer, TooltipFlag.NORMAL).stream()
                        .map(c -> "\n  " + c.getString() + " " + ((MutableComponent) c).style()).collect(Collectors.joining());
            }
            case "tab" -> {
                if (!TABS.containsKey(a[1])) throw new IllegalArgumentException("unknown tab " + a[1]);
                String items = TABS.get(a[1]).stream().map(s -> s.getItem().toString()).collect(Collectors.joining(", "));
                yield "tab " + a[1] + ": " + (items.isEmpty() ? "empty" : items);
            }
            case "state" -> state(pos(a));
            case "save" -> {
                saved = serverLevel.save();
                yield "saved " + saved.states().size() + " blocks, " + saved.tags().size() + " block entities";
            }
            case "reload" -> {
                if (saved == null) throw new IllegalStateException("nothing saved");
                newLevels(serverPlayer.position(), serverPlayer.getMainHandItem());
                serverLevel.load(saved);
                yield "reloaded " + saved.states().size() + " blocks, " + serverLevel.blockEntities().size() + " block entities";
            }
            default -> throw new IllegalArgumentException("unknown command: " + a[0]);
        };
        List<String> out = new ArrayList<>(result.lines().toList());
        out.addAll(LOG);
        LOG.clear();
        return out;
    }

    private String state(BlockPos pos) {
        StringJoiner out = new StringJoiner("\n");
        for (var level : List.of(serverLevel, clientLevel)) {
            String side = level.isClientSide() ? "client " : "server ";
            out.add(side + fmt(pos) + ": " + level.getBlockState(pos));
            var be = level.getBlockEntity(pos);
            if (be != null) out.add(side + "block entity " + be.getClass().getSimpleName() + " " + be.saveWithoutMetadata(level.registryAccess()));
        }
        return out.toString();
    }

    private void hold(ItemStack stack) {
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The client copy keeps only the item, not its count or components, where the game syncs
        // the whole stack.
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(stack.getItem()));
    }

    private void walk(Vec3 p) {
        serverPlayer.setPos(p.x, p.y, p.z);
        clientPlayer.setPos(p.x, p.y, p.z);
    }

    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
    private static double num(String s) { return Double.parseDouble(s); }
    private static String fmt(BlockPos p) { return p.getX() + " " + p.getY() + " " + p.getZ(); }
}
