/*
 * Shows chapters from XHTML files bundled in the app's assets in a WebView. The "position" extra
 * picks the first file. Next and previous work out the neighbouring file name from the last two
 * digits of the current page's title, so paging depends on each title ending in its page number.
 * The back key steps back through WebView history, and both the menu and size() open DialogSize on
 * the same WebView.
 */
package com.app.easyfrench;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ReaderActivity extends AppCompatActivity implements View.OnTouchListener {

    public WebView mWebView;
    ScrollView scrollView;
    String url="";
    ImageButton next, previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);

        int position=getIntent().getExtras().getInt("position");

        // An ad appears only if the load started in MainActivity has already finished. Otherwise
        // this call only logs.
        admob.showinterstitial(ReaderActivity.this);

        mWebView=findViewById(R.id.webView);
        scrollView=findViewById(R.id.scrollView);

        next = findViewById(R.id.nexB);
        previous = findViewById(R.id.prevB);
        next.setOnClickListener(this::onClick);
        previous.setOnClickListener(this::onClick);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView, which builds the history
        // that the back-key handler steps through.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.canGoBack();




        mWebView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // This acts only on key release and only while history exists. Otherwise it
                // returns false, so back is handled normally and leaves the reader.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && mWebView.canGoBack())
                {
                    mWebView.goBack();
                    return true;
                }


                return false;
            }
        });
        // A position of 1 opens part0002, and any other value opens part0003.
        if(position==1){
            url="file:///android_asset/Text/part0002.xhtml";

        }
        else {
            url="file:///android_asset/Text/part0003.xhtml";
        }

        mWebView.loadUrl(url);
        // 150 matches DialogSize's starting step and its reset value.
        mWebView.getSettings().setTextZoom(150);

    }

    public void onClick(View v) {
        // The pages are numbered from the title's last two digits; until it has them (not loaded
        // yet, or past the last page), the reader stays where it is.
        String title = mWebView.getTitle();
        if (title == null || !title.matches(".*\\d\\d")) return;
        switch (v.getId()) {
            case R.id.nexB:

                    mWebView.loadUrl(getNextPage());
                    // The page sits inside a ScrollView, so the view is scrolled back to the top
                    // for the newly loaded page.
                    scrollView.scrollTo(0, 0);

                break;
            case R.id.prevB:
                mWebView.loadUrl(getPreviousPage());
                scrollView.scrollTo(0, 0);

                break;


        }
    }

    /**
     * Takes the title's last two digits, subtracts one and pads the number to four digits. For
     * example, a title ending "10" gives 9 and part0009, and "12" gives 11 and part0011. The file
     * name is also shown in a toast.
     */
    private String getPreviousPage() {
        String page;
        int pN;
        String title = mWebView.getTitle();
        // The title is known to end in two digits because onClick checks it before calling here.
        String digits = title.substring(title.length()-2);
        int number=Integer.parseInt(digits);
         pN = number - 1;
        String pagNumber = "" + pN;
        // A one-digit number gets three leading zeros and a two-digit number gets two, so both
        // give four digits.
        if (pagNumber.length() == 1) {
            page = "part000" + pN;
        } else  page = "part00" + pN;



        String pageurl="file:///android_asset/Text/"+page+".xhtml";
        Toast.makeText(this, page, Toast.LENGTH_SHORT).show();
        return pageurl;
    }

    /**
     * Same title-based numbering as getPreviousPage, plus one. Example: "09" gives part0010. A
     * three-digit result becomes part00100.
     */
    private String getNextPage() {
        String next;
        int number;
        int pN;
        String title = mWebView.getTitle();
        // This relies on the same two-digit check in onClick as getPreviousPage.
        String digits = title.substring(title.length()-2);
         number=Integer.parseInt(digits);
         pN = number + 1;
        String pagNumber = "" + pN;
        if (pagNumber.length() == 1) {
            next = "part000" + pN;
        } else  next = "part00" + pN;

        String pageurl="file:///android_asset/Text/"+next+".xhtml";
        return pageurl;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The config item opens the size dialog. Every item, this one included, still passes to
        // super.
        if (id == R.id.config) {
            DialogSize dialogSize = new DialogSize(mWebView, ReaderActivity.this);
            dialogSize.show();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The same size dialog, reachable from a view's click handler.
     */
    public void size(View view) {

        DialogSize dialog=new DialogSize(mWebView,ReaderActivity.this);
        dialog.show();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to other handlers.
        return false;
    }

}
