/*
 * Entry point that Forge constructs once, at mod load. The constructor registers the config,
 * networking and the client config screen, then subscribes this instance to Forge's event bus.
 * Each handler passes server-side player events to one shared ClipboardPreviewManager, which all
 * players use.
 */
package net.ixveria.worleditmatica;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.ixveria.worleditmatica.client.ClientConfigScreens;

import org.slf4j.Logger;

@Mod(Worleditmatica.MODID)
public class Worleditmatica {
    public static final String MODID = "worleditmatica";
    /**
     * This one static manager is reached by every event handler below.
     */
    public static final ClipboardPreviewManager PREVIEW_MANAGER = new ClipboardPreviewManager();
    private static final Logger LOGGER = LogUtils.getLogger();

    public Worleditmatica() {
        // This is registered as COMMON, so the client-facing options share the one file with the
        // server options.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        NetworkHandler.init();
        // This runs only on the client distribution, so a dedicated server never loads the screen
        // classes.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientConfigScreens::register);
        MinecraftForge.EVENT_BUS.register(this);

        // A missing WorldEdit only logs a warning; registration above has already run.
        if (!ModList.get().isLoaded("worldedit")) {
            LOGGER.warn("WorldEdit is not installed. Clipboard preview will stay inactive.");
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        PREVIEW_MANAGER.registerCommands(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // This acts only in the END phase and only for ServerPlayer, so the manager ticks once per
        // player per tick on the server.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer serverPlayer) {
            PREVIEW_MANAGER.tick(serverPlayer);
        }
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // When the manager handles the click, cancelling with SUCCESS stops vanilla block
        // interaction from also running.
        if (PREVIEW_MANAGER.handleRightClick(serverPlayer, event)) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PREVIEW_MANAGER.stop(serverPlayer);
        }
    }

    @SubscribeEvent
    public void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Changing dimension ends the preview the same way as logging out.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PREVIEW_MANAGER.stop(serverPlayer);
        }
    }
}
