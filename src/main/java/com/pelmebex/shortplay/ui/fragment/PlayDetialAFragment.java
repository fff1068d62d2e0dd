package com.pelmebex.shortplay.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrinex.bmwear.R;

/**
 * The play page of one series ("shortId" argument). No video player is built into this app, so
 * it names the series and says that it cannot play.
 */
public class PlayDetialAFragment extends HostFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        long seriesId = getArguments() == null ? 0 : getArguments().getLong("shortId");
        view.setText(getString(R.string.mg_short_cannot_play, seriesId));
        return view;
    }
}
