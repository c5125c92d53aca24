/*
 * Holds only the marker interface that CarListener casts to CarViewModel.
 */
package app.work.data;

public class CarHolder {
    public interface CarCallback {
    }

}
