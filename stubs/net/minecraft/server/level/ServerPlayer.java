// Stand-in (stubs/) for the game's ServerPlayer: its game mode, and messages printed as its client shows them.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** An operator has every permission; anyone else has none. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level().getServer(), this, level().getServer().isOp(this) ? 4 : 0);
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        level().getServer().print((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
