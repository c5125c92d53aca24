/*
 * Wraps a DetailView, a marker interface with no methods, for callbacks.
 */
package app.content.presenter;

public class DetailViewRef {
    public DetailViewRef(DetailView detailView) {
        this.detailView = detailView;
    }

    public DetailView detailView;

    public interface DetailView{}
}
