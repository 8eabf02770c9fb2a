/*
 * Shows a fixed web page in a WebView with JavaScript enabled, scrollbars drawn over the content
 * and focus requested on the view. Page navigation is handed to a NoteWebViewClient bound to this
 * activity. Back is left unhandled, so it does not close the screen.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.tencent.showticket.R;
import com.tencent.showticket.view.NetErrAndLoadView;

public class NoteActivity extends Activity {
    
    NetErrAndLoadView loadView;
    
    private WebView webView = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_view_note);
        
        loadView = (NetErrAndLoadView)findViewById(R.id.tvn_load_view);
                        
        webView = (WebView)findViewById(R.id.tvn_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);  //设置滚动条样式 在View的周围停靠一个区域
        webView.requestFocus();
        webView.loadUrl("http://tickets.example/yanchu/info.html");
        
        webView.setWebViewClient(new NoteWebViewClient(this));
    }
            
    /** 
     * @brief onKeyDown 返回键处理
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only Back skips the superclass; every other key is passed on to it.
    	if ((KeyEvent.KEYCODE_BACK == keyCode)) {
    	    return false;
    	} else{
    		return super.onKeyDown(keyCode, event);
    	}
    }
}
