/*
 * Custom search box: a RelativeLayout holding an EditText inflated from custom_layout_search, with
 * a SearchViewTextWatcher attached. When searchRunnable runs, it sends message 1 to handler, which
 * reads the field's current text and passes it to searchListener if one is set.
 */
package com.calnolor.AIConstructionSite.page.work.ui;

import android.util.Log;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.calnolor.AIConstructionSite.R;

import app.util.Logger;
import app.work.popup.SearchViewTextWatcher;

public class SearchView extends RelativeLayout {

    public EditText editText;
    public SearchListener searchListener;
    /**
     * A Handler made without a Looper is bound to the thread that constructs the view. Message 1
     * reads the text at handling time, not when the message was sent.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                if (searchListener != null){
                    searchListener.onSearch(editText.getText().toString());
                }
                Logger.log("SearchView", "handleMessage " + editText.getText().toString(), Log.INFO);
            }
        }
    };

    /**
     * Running it only posts message 1, so onSearch is called on the handler's thread whichever
     * thread runs this.
     */
    public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = LayoutInflater.from(context).inflate(R.layout.custom_layout_search, this, true)
                .findViewById(R.id.et_search_content);
        editText.addTextChangedListener(new SearchViewTextWatcher(this));
    }

    public static String getViewName(){
        return "SearchView";
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    public interface SearchListener{
        void onSearch(String keyword);
    }
}
