/*
 * Single callback asking the host to show the page for a given bean.
 */
package app.play.setting.callback;

public interface SettingPageCallback<T> {

    void switchViewPager(T bean);
}
