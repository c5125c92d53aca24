package app.multiscreen.listener;

public interface UnBindListener {

}
