// Stand-in for the host's mod loader and game launcher (FML and the game client).
package net.neoforged.fml.loading;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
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
    private static String loadedClass, modId;
    private static IEventBus modBus;
    private static StandInLauncher current;
    private final Minecraft mc = Minecraft.getInstance();
    public ServerLevel serverLevel;
    public ClientLevel clientLevel;
    public ServerPlayer serverPlayer;
    public LocalPlayer clientPlayer;
    private Map<BlockPos, BlockState> savedStates;
    private final Map<BlockPos, CompoundTag> savedTags = new HashMap<>();
    private final Set<BlockPos> savedSignals = new HashSet<>();

    /** What crossed the network during a command; execute adds it to the command's output. */
    public static void log(String line) { LOG.add(line); }
    public static List<String> loadLog() { return List.copyOf(LOAD_LOG); }

    /** Loads the mod on the first call; every call gets fresh levels and players, and no screen. */
    public static synchronized StandInLauncher start(String modClassName) {
        if (loadedClass == null) load(modClassName);
        else if (!loadedClass.equals(modClassName)) throw new IllegalStateException("This JVM already loaded " + loadedClass);
        if (current != null) current.unload();
        current = new StandInLauncher();
        current.newLevels(new Vec3(0.5, 64, 0.5), ItemStack.EMPTY);
        LOG.clear();
        return current;
    }

    public static void main(String[] args) throws IOException {
        StandInLauncher launcher = start(args[0]);
        loadLog().forEach(System.out::println);
        System.out.println("ready: player at (0.5, 64.0, 0.5), loaded area |x|,|z| <= 64");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.strip());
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
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> modClass = Class.forName(className, true, loader);
            modId = Objects.requireNonNull(modClass.getAnnotation(Mod.class), className + " has no @Mod").value();
            String toml = "";
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml")))
                try (InputStream in = url.openStream()) { toml += new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            if (!Pattern.compile("^\\s*modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"", Pattern.MULTILINE).matcher(toml).find())
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath declares mod id " + modId);
            MutableComponent.loadLanguage("minecraft");
            MutableComponent.loadLanguage(modId);
            modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            modClass.getConstructor(IEventBus.class, ModContainer.class, Dist.class).newInstance(modBus, new ModContainer(modId, modBus), Dist.CLIENT);
            loadedClass = className;
            LOAD_LOG.add("mod " + modId + ": constructed " + className + "(IEventBus, ModContainer, Dist.CLIENT)");
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Registry<?> r : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.PARTICLE_TYPE)) {
            modBus.post(new RegisterEvent(r));
            modIds(r).forEach(id -> LOAD_LOG.add("registered " + r.key().identifier().getPath() + " " + id));
        }
        post(new RegisterPayloadHandlersEvent());
        PayloadRegistrar.SERVERBOUND.keySet().forEach(id -> LOAD_LOG.add("payload " + id + " (play to server)"));
        CreativeModeTabs.ALL.forEach(StandInLauncher::buildTab);
        LOAD_LOG.add("posted BuildCreativeModeTabContentsEvent x" + CreativeModeTabs.ALL.size());
        post(new EntityRenderersEvent.RegisterLayerDefinitions());
        post(new EntityRenderersEvent.RegisterRenderers());
        post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
        post(new RegisterMenuScreensEvent());
    }

    private static void post(Event event) {
        modBus.post(event);
        LOAD_LOG.add("posted " + event.getClass().getName().replaceFirst(".*\\.", "").replace('$', '.'));
    }

    private static List<ItemStack> buildTab(ResourceKey<CreativeModeTab> key) { return modBus.post(new BuildCreativeModeTabContentsEvent(new CreativeModeTab(), key)).entries; }
    private static List<Identifier> modIds(Registry<?> r) { return r.keySet().stream().filter(id -> id.getNamespace().equals(modId)).toList(); }
    private static <T> List<T> modValues(Registry<T> r) { return modIds(r).stream().map(r::getValue).toList(); }

    private void newLevels(Vec3 pos, ItemStack hand) {
        mc.level = clientLevel = new ClientLevel();
        serverLevel = new ServerLevel(clientLevel);
        ClientPacketDistributor.serverPlayer = serverPlayer = new ServerPlayer(serverLevel);
        mc.player = clientPlayer = new LocalPlayer(clientLevel);
        mc.hitResult = null;
        walk(pos);
        hold(hand);
    }

    private void unload() {
        mc.setScreen(null);
        mc.mouseHandler.release(0, 0);
        mc.particleEngine.clearParticles();
        serverLevel.removeAll();
        clientLevel.removeAll();
    }

    /** Runs one command line and returns its output lines. */
    public List<String> execute(String line) {
        LOG.clear();
        List<String> out = new ArrayList<>();
        String cmd = line.strip(), rest = cmd.replaceFirst("^\\S+\\s*", "");
        String[] a = cmd.split("\\s+");
        switch (a[0]) {
            case "place" -> {
                Block block = modValues(BuiltInRegistries.BLOCK).get(0);
                ItemStack stack = new ItemStack(modValues(BuiltInRegistries.ITEM).stream().filter(i -> i instanceof BlockItem b && b.getBlock() == block).findFirst().orElse(null));
                BlockPlaceContext context = new BlockPlaceContext(serverLevel, serverPlayer, InteractionHand.MAIN_HAND, stack, hit(pos(a)));
                BlockState state = block.getStateForPlacement(context);
                serverLevel.setBlock(context.getClickedPos(), state != null ? state : block.defaultBlockState(), Block.UPDATE_ALL);
                out.add("placed " + BuiltInRegistries.BLOCK.getKey(block) + " at " + fmt(context.getClickedPos()));
                state(context.getClickedPos(), out);
            }
            case "use" -> {
                BlockState state = serverLevel.getBlockState(pos(a));
                out.add(cmd + ": " + (state.isAir() ? "nothing there" : state.useWithoutItem(serverLevel, serverPlayer, hit(pos(a)))));
            }
            case "close" -> {
                out.add(mc.screen == null ? "no screen" : "closed " + mc.screen.getClass().getSimpleName());
                mc.setScreen(null);
                clientPlayer.closeContainer();
                serverPlayer.closeContainer();
            }
            case "click" -> out.add(cmd + ": " + mc.mouseHandler.press(num(a[1]), num(a[2])));
            case "release" -> out.add(cmd + ": " + mc.mouseHandler.release(num(a[1]), num(a[2])));
            case "drag" -> out.add(cmd + ": " + mc.mouseHandler.drag(num(a[1]), num(a[2])));
            case "scroll" -> out.add(cmd + ": " + mc.mouseHandler.scroll(num(a[1]), num(a[2]), num(a[3])));
            case "type" -> out.add("type \"" + rest + "\": " + mc.keyboardHandler.type(rest));
            case "key" -> out.add(cmd + ": " + mc.keyboardHandler.key(a[1]));
            case "clipboard" -> {
                mc.keyboardHandler.setClipboard(rest);
                out.add("clipboard \"" + mc.keyboardHandler.getClipboard() + "\"");
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    serverLevel.advanceTime();
                    serverLevel.runPendingWork();
                    serverLevel.tickBlockEntities();
                    mc.tick();
                }
                out.add("tick " + n + ": game time " + serverLevel.getGameTime());
            }
            case "frame" -> out.addAll(mc.gameRenderer.frame());
            case "power" -> {
                BlockPos pos = pos(a);
                if (a[4].equals("on")) serverLevel.signals().add(pos);
                else serverLevel.signals().remove(pos);
                serverLevel.getBlockState(pos).handleNeighborChanged(serverLevel, pos, Blocks.AIR, null, false);
                out.add(cmd + ": " + serverLevel.getBlockState(pos));
            }
            case "hold" -> {
                hold(new ItemStack(modValues(BuiltInRegistries.ITEM).stream().filter(i -> !a[1].equals("nothing") && i.toString().contains(a[1])).findFirst().orElse(null)));
                out.add("holding " + (clientPlayer.getMainHandItem().isEmpty() ? "nothing" : clientPlayer.getMainHandItem()));
            }
            case "look" -> {
                BlockState state = clientLevel.getBlockState(pos(a));
                mc.hitResult = state.isAir() ? BlockHitResult.miss(pos(a).getCenter(), Direction.UP, pos(a)) : hit(pos(a));
                out.add(cmd + ": " + (state.isAir() ? "miss" : state));
            }
            case "walk" -> {
                walk(new Vec3(num(a[1]), num(a[2]), num(a[3])));
                out.add("player at " + serverPlayer.position() + ", eye " + serverPlayer.getEyePosition());
            }
            case "tooltip" -> {
                ItemStack stack = clientPlayer.getMainHandItem().isEmpty() ? new ItemStack(modValues(BuiltInRegistries.ITEM).get(0)) : clientPlayer.getMainHandItem();
                out.add("tooltip of " + stack);
                for (Component c : stack.getTooltipLines(Item.TooltipContext.EMPTY, clientPlayer, TooltipFlag.NORMAL)) out.add("  " + c.getString() + " " + c.getStyle());
            }
            case "tab" -> {
                ResourceKey<CreativeModeTab> key = CreativeModeTabs.ALL.stream().filter(k -> k.identifier().getPath().equals(a[1])).findFirst().orElseThrow(() -> new IllegalArgumentException("unknown tab " + a[1]));
                String items = buildTab(key).stream().map(s -> String.valueOf(s.getItem())).collect(Collectors.joining(", "));
                out.add("tab " + a[1] + ": " + (items.isEmpty() ? "empty" : items));
            }
            case "state" -> state(pos(a), out);
            case "save" -> {
                savedStates = serverLevel.blockStates();
                savedTags.clear();
                serverLevel.blockEntities().forEach(be -> savedTags.put(be.getBlockPos(), be.saveWithoutMetadata(serverLevel.registryAccess())));
                savedSignals.clear();
                savedSignals.addAll(serverLevel.signals());
                out.add("saved " + savedStates.size() + " blocks, " + savedTags.size() + " block entities");
            }
            case "reload" -> { // fresh levels from the save; the client gets the blocks with their update tags, as chunk data
                if (savedStates == null) throw new IllegalStateException("nothing saved");
                Vec3 pos = serverPlayer.position();
                ItemStack hand = serverPlayer.getMainHandItem();
                unload();
                newLevels(pos, hand);
                savedStates.forEach((p, state) -> serverLevel.restoreBlock(p, state, savedTags.get(p)));
                serverLevel.signals().addAll(savedSignals);
                savedStates.forEach((p, state) -> {
                    BlockEntity be = serverLevel.getBlockEntity(p);
                    clientLevel.restoreBlock(p, state, be == null ? null : be.getUpdateTag(serverLevel.registryAccess()));
                });
                out.add("reloaded " + savedStates.size() + " blocks, " + serverLevel.blockEntities().size() + " block entities");
            }
            default -> throw new IllegalArgumentException("unknown command: " + a[0]);
        }
        out.addAll(LOG);
        LOG.clear();
        return out;
    }

    private void state(BlockPos pos, List<String> out) {
        for (Level level : List.of(serverLevel, clientLevel)) {
            String side = level.isClientSide() ? "client " : "server ";
            out.add(side + fmt(pos) + ": " + level.getBlockState(pos));
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null) out.add(side + "block entity " + be.getClass().getSimpleName() + " " + be.saveWithoutMetadata(level.registryAccess()));
        }
    }

    private void hold(ItemStack stack) {
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(stack.getItem()));
    }

    private void walk(Vec3 p) {
        serverPlayer.setPos(p.x, p.y, p.z);
        clientPlayer.setPos(p.x, p.y, p.z);
    }

    private static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(pos.getCenter(), Direction.UP, pos, false); }
    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
    private static double num(String s) { return Double.parseDouble(s); }
    private static String fmt(BlockPos p) { return p.getX() + " " + p.getY() + " " + p.getZ(); }
}
