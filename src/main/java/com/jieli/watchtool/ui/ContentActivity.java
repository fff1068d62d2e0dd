/*
 * Hosts one fragment whose class name travels in the intent. startContentActivity packs the name
 * and an optional bundle. onCreate builds the fragment through the fragment factory and hands it
 * the bundle as arguments. It then puts the fragment into the content container, using the class
 * name as its tag.
 */
package com.jieli.watchtool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jieli.watchtool.databinding.ActivityContentBinding;

/**
 * Shows one fragment, named by its class, full screen; the fragment gets the data bundle as its
 * arguments.
 */
public class ContentActivity extends AppCompatActivity {
    public static final String FRAGMENT_TAG = "fragment_tag";
    public static final String FRAGMENT_DATA = "fragment_data";

    public static void startContentActivity(Context context, String tag) {
        startContentActivity(context, tag, null);
    }

    public static void startContentActivity(Context context, String tag, Bundle data) {
        // A null context or name makes the call do nothing, without any error.
        if (context == null || tag == null) return;
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(FRAGMENT_TAG, tag);
        intent.putExtra(FRAGMENT_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContentBinding binding = ActivityContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String tag = getIntent().getStringExtra(FRAGMENT_TAG);
        // Without a class name there is nothing to show, so the activity closes itself.
        if (tag == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the earlier fragment itself; adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), tag);
            fragment.setArguments(getIntent().getBundleExtra(FRAGMENT_DATA));
            // commitNow attaches the fragment before onCreate returns, rather than on a later
            // pass.
            getSupportFragmentManager().beginTransaction().replace(binding.clContent.getId(), fragment, tag).commitNow();
        }
    }
}
