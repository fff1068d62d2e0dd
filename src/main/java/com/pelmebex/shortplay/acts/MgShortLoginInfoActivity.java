/*
 * Shows a screen built only from the login-info layout resource and adds no behaviour beyond
 * inflating it.
 */
package com.pelmebex.shortplay.acts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmebex.shortplay.R;

public class MgShortLoginInfoActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mg_short_login_info);
    }
}
