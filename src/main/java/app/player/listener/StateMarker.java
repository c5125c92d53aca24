package app.player.listener;

public interface StateMarker {

}
