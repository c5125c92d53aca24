package app.multiscreen.listener;

public interface BindListener {

}
