// The game's part, played by hand: loads the mod on a client with WorldEdit, lets one operator use it, and prints what the player sees.
package game;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.forge.ForgeAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.ixveria.worleditmatica.ClientEventHandlers;
import net.ixveria.worleditmatica.ClientKeybinds;
import net.ixveria.worleditmatica.ClientPreviewStore;
import net.ixveria.worleditmatica.Config;
import net.ixveria.worleditmatica.PreviewFrameData;
import net.ixveria.worleditmatica.Worleditmatica;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Static helpers shared by main and the tests. load sets up the buses and the mod, join, copy and
 * tick drive one player, and show prints what reached the client. The same player and level are
 * also stored as the client's player and level.
 */
public final class ExampleGame {
    /**
     * The mod fills this when load posts RegisterCommandsEvent. Callers run inmatepaste on it, and
     * the second CommandSourceStack argument is the permission level.
     */
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    /**
     * Kept apart from MinecraftForge.EVENT_BUS; ClientKeybinds listens here for
     * RegisterKeyMappingsEvent.
     */
    private static final IEventBus MOD_BUS = new IEventBus();
    /**
     * How many of the player's chat messages show has already printed, so each call prints only
     * newer ones.
     */
    private static int messagesShown;

    private ExampleGame() {
    }

    public static void main(String[] args) throws Exception {
        load(Files.createTempDirectory("game"), true);
        ServerPlayer player = join();
        copy(player);

        say("The player presses V and the game ticks.");
        // The key code is read from the config, so a rebinding saved from the screen is the key
        // that gets pressed.
        KeyMapping.click(Config.TOGGLE_KEY.get());
        tick(player);
        show(player);
        say("The player looks further east; four ticks later the frame follows.");
        // Looking at the top of 5 63 -3 moves the anchor to 5 64 -3, the block above the hit face.
        player.lookingAt = new BlockHitResult(new BlockPos(5, 63, -3), Direction.UP);
        // With default settings only the fourth tick rebuilds the frame; ServerPreviewTest checks
        // that the first three keep the old anchor.
        for (int i = 0; i < 4; i++) {
            tick(player);
        }
        show(player);

        say("A render pass after translucent blocks, camera at 0 65 0:");
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
                new PoseStack(), new Camera(new Vec3(0, 65, 0))));
        RenderSystem.drawn.forEach(draw -> draw.shapes().forEach(shape -> say("  " + shape)));

        say("The player right-clicks the top of block 2 63 2 with the wand.");
        // A wand click on the top face while previewing pastes with the origin at 2 64 2, which
        // puts the glass at 2 65 2.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND,
                new BlockPos(2, 63, 2), Direction.UP));
        show(player);
        player.m_284548_().blocks.forEach((pos, state) -> say("  level: " + state.name() + " at " + pos));

        say("/inmatepaste status, then /inmatepaste stop:");
        COMMANDS.execute("inmatepaste status", new CommandSourceStack(player, 2));
        COMMANDS.execute("inmatepaste stop", new CommandSourceStack(player, 2));
        show(player);

        say("The config screen from the mod list: preview radius set to 16 and saved.");
        YetAnotherConfigLib.ConfigScreen screen = openConfigScreen();
        // requestSet only holds a pending value, clamped to the option's range; save then writes
        // it to the file read below.
        option(screen, "gui.worleditmatica.option.preview_radius").requestSet(16);
        screen.save();
        Files.readAllLines(ModLoadingContext.get().gameDir.resolve("config/worleditmatica-common.toml")).stream()
                .filter(line -> line.startsWith("previewRadius")).forEach(line -> say("  file: " + line));
    }

    /** Starts the game as a client, with WorldEdit or without, and loads the mod into it. */
    public static void load(Path gameDir, boolean withWorldEdit) throws ReflectiveOperationException {
        // Set before construct, so DistExecutor calls made while the mod is built see the client
        // side.
        DistExecutor.dist = Dist.CLIENT;
        if (withWorldEdit) {
            // WorldEdit must be listed before construct. Loaded without it, as in LoadingTest, the
            // status command reports the preview as disabled.
            ModList.get().loaded.add("worldedit");
        }
        // The config file is written under this directory while loading, so it is set before
        // construct.
        ModLoadingContext.get().gameDir = gameDir;
        ModLoadingContext.get().construct(Worleditmatica.class);
        MinecraftForge.EVENT_BUS.register(ClientEventHandlers.class);
        MOD_BUS.register(ClientKeybinds.class);
        // Posted only after ClientKeybinds is registered on MOD_BUS; in the other order no
        // listener would add its key mappings.
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    /** An operator holding a wooden axe joins a new level at 0 64 0, looking at the top of block 0 63 -3. */
    public static ServerPlayer join() {
        // Each call makes a new level and player and replaces the ones stored in the client's
        // fields, so an earlier player and level stop being the client's.
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, new ItemStack(Items.f_42423_));
        player.position = new BlockPos(0, 64, 0);
        player.lookingAt = new BlockHitResult(new BlockPos(0, 63, -3), Direction.UP);
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().f_91073_ = level;
        return player;
    }

    /** The player's //copy: two stone blocks with glass on the first, origin at that stone; the rest is air. */
    public static void copy(ServerPlayer player) {
        // Bounds run from 0 0 0 to 1 1 0 with the origin on the first corner. Pasted at anchor A,
        // the stones sit at A and A plus one x, and the glass at A plus one y.
        Clipboard clipboard = new Clipboard(BlockVector3.at(0, 0, 0), BlockVector3.at(1, 1, 0), BlockVector3.at(0, 0, 0));
        clipboard.setBlock(BlockVector3.at(0, 0, 0), ForgeAdapter.adapt(Block.STONE));
        clipboard.setBlock(BlockVector3.at(1, 0, 0), ForgeAdapter.adapt(Block.STONE));
        clipboard.setBlock(BlockVector3.at(0, 1, 0), ForgeAdapter.adapt(Block.GLASS));
        // Stored in this player's WorldEdit session; a player from a later join has no clipboard
        // until copy runs for it.
        WorldEdit.getInstance().getSessionManager().get(ForgeAdapter.adaptPlayer(player)).setClipboard(new ClipboardHolder(clipboard));
    }

    /** One game tick: the client's, then the player's. */
    public static void tick(ServerPlayer player) {
        player.f_19797_++;
        Minecraft.m_91087_().f_91073_.tick();
        // The client tick, which handles pending key clicks, is posted before the player tick, so
        // a pressed key takes effect within the same call.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** What the mod list opens when the player asks for the mod's config. */
    public static YetAnotherConfigLib.ConfigScreen openConfigScreen() {
        // The factory the mod registered gets a blank parent screen; the cast fails if it returns
        // anything but a YACL ConfigScreen.
        return (YetAnotherConfigLib.ConfigScreen) ModLoadingContext.get()
                .getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(new Screen());
    }

    /**
     * Returns the first option, across all categories and groups, whose name key equals key, and
     * throws NoSuchElementException if none does. T is unchecked, so the caller must name the
     * option's real value type.
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> option(YetAnotherConfigLib.ConfigScreen screen, String key) {
        return (Option<T>) screen.config.categories().stream().flatMap(category -> category.groups().stream())
                .flatMap(group -> group.options().stream()).filter(option -> option.name.key().equals(key))
                .findFirst().orElseThrow();
    }

    private static void show(ServerPlayer player) {
        List<Component> messages = player.messages;
        messages.subList(messagesShown, messages.size()).forEach(message -> say("  chat: " + message.getString()));
        messagesShown = messages.size();
        PreviewFrameData frame = ClientPreviewStore.get();
        // A null frame means no preview is stored on the client.
        say(frame == null ? "  client frame: none" : "  client frame at " + frame.anchor() + ":");
        ClientPreviewStore.blocks().forEach(block -> say("    " + Block.m_49803_(block.blockStateId()).name() + " at " + block.position()));
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
