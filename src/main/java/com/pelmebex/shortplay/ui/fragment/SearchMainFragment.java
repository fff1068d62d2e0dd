/*
 * Sends a trimmed keyword to SeriesInfoServer.search, records it in MgShortGlobal's keyword list
 * and draws the matching series in a RecyclerView. The server answers on a background thread
 * through the IhttpCallBack methods, which parse the JSON there and post the list to the main
 * looper. show then swaps the adapter data and shows the empty label when nothing matched. A
 * failed request is drawn as an empty result.
 */
package com.pelmebex.shortplay.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrinex.bmwear.R;
import com.pelmebex.shortplay.ui.fragment.adapter.SearchInfoAdapter;
import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.start.model.MgShortGlobal;
import com.pelmebex.start.server.SeriesInfoServer;
import com.pelmebex.start.shortinfo.search.SeriesInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Series search: a keyword goes to the series server and the matching series are listed.
 */
public class SearchMainFragment extends HostFragment implements IhttpCallBack {
    private static final String TAG = "SearchMainFragment";
    public EditText etSearch;
    public TextView tvEmpty;
    public RecyclerView rvResult;
    public SearchInfoAdapter searchInfoAdapter;
    /**
     * Main-looper handler: answers arrive on OkHttp's thread, and views may only be changed on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mg_fragment_search, container, false);
        etSearch = view.findViewById(R.id.et_mg_short_search);
        tvEmpty = view.findViewById(R.id.tv_mg_short_search_empty);
        rvResult = view.findViewById(R.id.rv_mg_short_search_result);
        searchInfoAdapter = new SearchInfoAdapter(getContext());
        // Starts with an empty list so the adapter has data before any search.
        searchInfoAdapter.setData(new ArrayList<>());
        // A tapped result is only logged; nothing is opened.
        searchInfoAdapter.setOnCustomClick((v, position, seriesId) -> Log.d(TAG, "onClick: seriesId:" + seriesId));
        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResult.setAdapter(searchInfoAdapter);
        view.findViewById(R.id.tv_mg_short_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        return view;
    }

    public void search(String keyword) {
        // Empty input, including all-space text after trim, sends nothing and leaves the list as
        // it is.
        if (keyword.isEmpty()) {
            return;
        }
        // Removing before adding keeps one copy of the keyword however often it is searched.
        MgShortGlobal.getInstance().keyWordList.remove(keyword);
        MgShortGlobal.getInstance().keyWordList.add(keyword);
        SeriesInfoServer.search(keyword, this);
    }

    @Override
    public void onSuccess(Object content, int tag, Object[] objects) {
        // Expects an object such as {"success":true,"data":[...]}; when success is false the data
        // field is never read and an empty list is shown.
        JsonObject answer = JsonParser.parseString(content.toString()).getAsJsonObject();
        List<SeriesInfoDTO> list = answer.get("success").getAsBoolean()
                ? new Gson().fromJson(answer.get("data"), new TypeToken<List<SeriesInfoDTO>>() {}.getType())
                : new ArrayList<>();
        handler.post(() -> show(list));
    }

    @Override
    public void onError(String error, int drawId, int tag, Object[] objects) {
        Log.d(TAG, "onError: " + error);
        handler.post(() -> show(new ArrayList<>()));
    }

    private void show(List<SeriesInfoDTO> list) {
        // The view is gone if the fragment closed before the answer came; the result is then
        // dropped.
        if (getView() == null) {
            return;
        }
        searchInfoAdapter.setData(list);
        searchInfoAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
