/*
 * Debounces typing in a SearchView. Each text change removes the pending search runnable from the
 * view's handler and posts it again 800 ms later, so the search runs only after input has paused
 * that long.
 */
package app.work.popup;

import android.util.Log;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.Logger;

import com.calnolor.AIConstructionSite.page.work.ui.SearchView;

public class SearchViewTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchViewTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        //调用这个方法代表搜索框中的输入内容变化了
        SearchView.getViewName();
        Logger.log("SearchView", "onTextChanged " + s.toString(), Log.INFO);
        searchView.handler.removeCallbacks(searchView.searchRunnable);//取消掉前一次输入需要调用的搜索方法
        // If a, b and c are typed 300 ms apart, the runnable is posted three times, but only the
        // last post runs, 800 ms after c.
        searchView.handler.postDelayed(searchView.searchRunnable, 800);//800毫秒内没有新的输入才执行搜索
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
    }
}
