/*
 * Dialog that shows the sign_dialog layout and wires its close icon to cancel the dialog. Views
 * are looked up in onCreate, which runs on the first show, so the public view fields are null
 * until then.
 */
package com.pelmebex.shortplay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelmebex.shortplay.R;

public class SignDialog extends Dialog {

    public ImageView iv_mg_short_sign_close;
    public RelativeLayout rl_sign_just;
    public SignDialog(@NonNull Context context) {
        super(context);
    }

    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_dialog);

        iv_mg_short_sign_close = (ImageView)findViewById(R.id.iv_mg_short_sign_close);
        rl_sign_just = (RelativeLayout) findViewById(R.id.rl_sign_just);

        iv_mg_short_sign_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener set on this dialog also runs
                // before it closes.
                cancel();
            }
        });

        rl_sign_just.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
