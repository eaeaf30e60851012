// Stand-in for WorldEdit: its session manager and new edit sessions.
package com.sk89q.worldedit;

import com.sk89q.worldedit.forge.ForgePlayer;
import com.sk89q.worldedit.world.World;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sessions here live only in memory, whereas WorldEdit's session manager also saves them and drops
 * idle ones.
 */
public final class WorldEdit {
    private static final WorldEdit INSTANCE = new WorldEdit();
    private final SessionManager sessionManager = new SessionManager();

    private WorldEdit() {
    }

    public static WorldEdit getInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public EditSession newEditSession(World world) {
        return new EditSession(world);
    }

    /** One session a player. */
    public static final class SessionManager {
        private final Map<UUID, LocalSession> sessions = new ConcurrentHashMap<>();

        public LocalSession get(ForgePlayer player) {
            return sessions.computeIfAbsent(player.player().m_20148_(), ignored -> new LocalSession());
        }
    }
}
