package app.player.listener;

public interface PrepareListener {
}
