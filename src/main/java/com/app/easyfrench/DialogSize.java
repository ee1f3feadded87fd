/*
 * A dialog that changes the text zoom of a WebView handed in by the caller, using a seek bar with
 * seven steps. Each move of the bar writes the new zoom straight into the WebView's settings, so
 * the page resizes while the dialog is still open. OK closes the dialog and keeps the current
 * zoom. Close resets the zoom to 150 and then closes.
 */
package com.app.easyfrench;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;

public class DialogSize extends Dialog implements View.OnClickListener {
    private Button okB, closB;
    private WebView mWebView;
    private SeekBar sizeBar;
    /**
     * Kept from the constructor, though onCreate and onClick work through the dialog's own views
     * and the WebView.
     */
    private Context c;
    public DialogSize(WebView mWebView, Context context) {
        super(context);
        c = context;
        this.mWebView=mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_size);

        okB = findViewById(R.id.okB);
        closB = findViewById(R.id.closeB);
        sizeBar = findViewById(R.id.seekBar);
        okB.setOnClickListener(this);
        closB.setOnClickListener(this);

        // The bar is set before the listener is attached, so this call changes no zoom. The dialog
        // always opens at step 3 (150), whatever zoom the WebView has at that moment.
        sizeBar.setProgress(3);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Steps map to zoom percentages: 0 gives 90, each step adds 20 up to 5 giving 190,
                // and 6 gives 200. Any other progress leaves the zoom as it is.
                switch (progress){
                    case 0:

                        mWebView.getSettings().setTextZoom(90);

                        break;
                    case 1:
                        mWebView.getSettings().setTextZoom(110);
                        break;
                    case 2:
                        mWebView.getSettings().setTextZoom(130);
                        break;
                    case 3:

                        mWebView.getSettings().setTextZoom(150);
                        break;
                    case 4:
                        mWebView.getSettings().setTextZoom(170);
                        break;
                    case 5:
                        mWebView.getSettings().setTextZoom(190);
                        break;
                    case 6:
                        mWebView.getSettings().setTextZoom(200);
                        break;

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okB:
                dismiss();
                break;
            case R.id.closeB:
                // Close restores 150, the zoom ReaderActivity sets on load, not the zoom in effect
                // before the dialog opened.
                mWebView.getSettings().setTextZoom(150);
                dismiss();
                break;
            default:
                break;
        }
    }
}
