package app.multiscreen.listener;

public interface FetchBindsListener {

}
