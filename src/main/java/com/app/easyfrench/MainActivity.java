/*
 * The home screen starts consent, banner and interstitial loading through admob. It then opens
 * ReaderActivity with a "position" extra that depends on which of its two handlers runs.
 */
package com.app.easyfrench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One Intent is reused, and each handler overwrites "position" before starting the reader.
        intent=new Intent(MainActivity.this,ReaderActivity.class);


        admob.gdpr(MainActivity.this);

        admob.showbanner(MainActivity.this,R.id.adView);

        admob.loadinterstitial(MainActivity.this);




    }

    /**
     * Takes a View, the signature Android needs for a click handler named in a layout.
     */
    public void one(View view) {
        intent.putExtra("position", 1);

        startActivity(intent);

    }

    public void two(View view) {
        intent.putExtra("position", 2);

        startActivity(intent);
    }
}
