/*
 * Fragment that places the DouYinSDK series home layout inside layout_content, under an optional
 * title bar driven by its arguments. onCreateView inflates mg_layout_tab3 and finds the views.
 * onActivityCreated then calls onInit, which sets the bar's visibility and builds the layout once.
 * initLayout builds a config from the channel series-id arrays in MgShortGlobal's customInfo JSON
 * when its success flag is true, and a default config otherwise. It then whitens one child and
 * removes another inside the SDK view. Lifecycle callbacks are forwarded to the created layout. An
 * HTTP success callback posts a main-thread message that runs initLayout again, which adds another
 * layout view.
 */
package com.pelmebex.shortplay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.pelmebex.shortplay.R;
import com.pelmebex.shortplay.ui.fragment.base.HostBaseActivity;
import com.pelmebex.start.interfaces.IhttpCallBack;
import com.pelmebex.start.model.MgShortGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoundInfoFragment extends HostFragment implements IhttpCallBack {

    private static final String TAG = "FoundInfoFragment";

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivFountSearch;
    public RelativeLayout layoutTitle;

    public LinearLayout layout_content;

    /**
     * Null until initLayout creates it, which is why every lifecycle forwarder checks for null;
     * each initLayout call replaces the reference.
     */
    public ISeriesHomeLayout iSeriesHomeLayout;

    /**
     * Bound to the main looper so initLayout, which changes views, runs on the UI thread even if
     * onSuccess is called from another thread; the message's what value is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            initLayout();
        }
    };

    /**
     * Returns a series JSON holding the four channelN_series_id keys, each turned into an array of
     * longs, or null when customInfo's success is false. It throws JSONException if customInfo is
     * not valid JSON or lacks success, data or any of the four arrays. initLayout catches that
     * exception, so in that case no layout is built at all.
     */
    private JSONObject getJsonObject() throws JSONException {

        JSONObject jsonObject = new JSONObject();

        JSONObject customJSONObject = new JSONObject(MgShortGlobal.getInstance().customInfo);

        boolean success = customJSONObject.getBoolean("success");

        // Only the success flag is checked; when it is false, data is never read and the caller
        // falls back to the default config.
        if(success ==true){
            JSONObject dataObject = customJSONObject.getJSONObject("data");

            JSONArray channel1 = dataObject.getJSONArray("channel1_series_id");

            Log.d(TAG, "getJsonObject: channel1_series_id:" + channel1.length());

            JSONArray channel2 = dataObject.getJSONArray("channel2_series_id");
            Log.d(TAG, "getJsonObject: channel2_series_id:" + channel2.length());

            JSONArray channel3 = dataObject.getJSONArray("channel3_series_id");
            Log.d(TAG, "getJsonObject: channel3_series_id:" + channel3.length());

            JSONArray channel4 = dataObject.getJSONArray("channel4_series_id");
            JSONArray jsonArray1 = new JSONArray();
            for(int i=0; i<channel1.length(); i++){
                // Each element is turned into a string and parsed, so a JSON number 7012 and a
                // string "7012" both become 7012L, while "1.5" or any non-numeric entry throws
                // NumberFormatException, which initLayout catches.
                long seriesId1 = Long.parseLong(channel1.get(i).toString());
                jsonArray1.put(seriesId1);
            }
            JSONArray jsonArray2 = new JSONArray();
            for(int i=0; i<channel2.length(); i++){
                long seriesId2 = Long.parseLong(channel2.get(i).toString());
                jsonArray2.put(seriesId2);
            }

            JSONArray jsonArray3 = new JSONArray();
            for(int i=0; i<channel3.length(); i++){
                long seriesId3 = Long.parseLong(channel3.get(i).toString());
                jsonArray3.put(seriesId3);
            }

            JSONArray jsonArray4 = new JSONArray();
            for(int i=0; i<channel4.length(); i++){
                long seriesId4 = Long.parseLong(channel4.get(i).toString());
                jsonArray4.put(seriesId4);
            }
            jsonObject.put("channel1_series_id", jsonArray1);
            jsonObject.put("channel2_series_id", jsonArray2);
            jsonObject.put("channel3_series_id", jsonArray3);
            jsonObject.put("channel4_series_id", jsonArray4);
            return jsonObject;

        }


        // A null return tells initLayout to build the config without setSeries.
        return null;
    }


    /**
     * The two branches differ only in whether setSeries receives the channel JSON; the view
     * changes after creation are the same in both.
     */
    public void initLayout(){

        try {

            JSONObject jsonObject = getJsonObject();
            if(jsonObject!=null){
                Log.d(TAG, "initLayout: json:"+jsonObject.toString());

                SeriesHomeLayoutConfig builder = new SeriesHomeLayoutConfig
                        .Builder()
                        .setSeries(jsonObject)
                        .setHideTitle(true).build();
                iSeriesHomeLayout = DouYinSDK.getInstance().createSeriesHomeLayout(getActivity(), builder);

                // The view is added only if the SDK returned one; otherwise the only effect is a
                // log line.
                if(iSeriesHomeLayout.getView()!=null){
                    layout_content.addView(iSeriesHomeLayout.getView());

                    ViewGroup viewGroup = (ViewGroup) iSeriesHomeLayout.getView();
                    // Casting requires the SDK view's first child to be a ViewGroup. If it is not,
                    // the exception is caught below after the layout has already been added.
                    ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                    for(int i=0; i<viewGroup1.getChildCount(); i++){
                        View childAt = viewGroup1.getChildAt(i);

                        // Only index 0 gets a white background; the loop leaves every other child
                        // unchanged.
                        if(i==0){
                            childAt.setBackgroundColor(Color.WHITE);
                        }

                    }

                    // Needs at least four children in that inner group; after removing index 3,
                    // every later child shifts down by one.
                    viewGroup1.removeViewAt(3);

                }else{
                    Log.d(TAG, "initLayout: iSeriesHomeLayout view  is null");
                }

            }else{
                // Reached when success is false: the same layout with the SDK's default series and
                // the title hidden.
                SeriesHomeLayoutConfig builder = new SeriesHomeLayoutConfig
                        .Builder()
                        .setHideTitle(true)
                        .build();
                iSeriesHomeLayout = DouYinSDK.getInstance().createSeriesHomeLayout(getActivity(), builder);

                if(iSeriesHomeLayout.getView()!=null){
                    layout_content.addView(iSeriesHomeLayout.getView());

                    ViewGroup viewGroup = (ViewGroup) iSeriesHomeLayout.getView();
                    ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                    for(int i=0; i<viewGroup1.getChildCount(); i++){
                        View childAt = viewGroup1.getChildAt(i);

                        if(i==0){
                            childAt.setBackgroundColor(Color.WHITE);
                        }

                    }

                    viewGroup1.removeViewAt(3);

                }else{
                    Log.d(TAG, "initLayout: iSeriesHomeLayout view  is null");
                }
            }
        } catch (Exception e){
            // Any failure, whether in the JSON or in the view structure, is only printed; views
            // added before the failure stay in place.
            e.printStackTrace();
        }

    }

    /**
     * Called from onCreateView, so these fields are set before onActivityCreated runs onInit.
     */
    public void initView(View view) {

        ivBack = view.findViewById(R.id.iv_back);
        ivFountSearch = view.findViewById(R.id.iv_fount_search);
        tvTitle = view.findViewById(R.id.tv_title);
        layoutTitle = view.findViewById(R.id.layout_title);

        layout_content = view.findViewById(R.id.layout_content);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has returned, so the views found in initView already exist.
        onInit();
    }

    /**
     * Shapes the title bar from the arguments. With params1 true, shortBack true and shortSearch
     * false, the bar and title show with a back arrow and no search. With params1 false, the whole
     * bar is hidden. With no arguments, back, title and search are hidden but the bar stays
     * visible.
     */
    public void onInit() {
        try {

            if(getArguments()!=null){

                Log.d(TAG, "onInit: true");

                // getBoolean returns false for a missing key, so a bundle without params1 hides
                // the whole title bar.
                boolean params1 = getArguments().getBoolean("params1");
                if(params1 == false){
                    Log.d(TAG, "params1: false");
                    ivBack.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    layoutTitle.setVisibility(View.GONE);
                    ivFountSearch.setVisibility(View.GONE);

                }else{
                    Log.d(TAG, "params1: true");

                    boolean shortBack  = getArguments().getBoolean("shortBack");
                    if(shortBack == true){
                        ivBack.setVisibility(View.VISIBLE);
                    }else{
                        ivBack.setVisibility(View.GONE);
                    }

                    boolean shortSearch = getArguments().getBoolean("shortSearch");
                    if(shortSearch == true){
                        ivFountSearch.setVisibility(View.VISIBLE);
                    }else{
                        ivFountSearch.setVisibility(View.GONE);
                    }


                    String shortTitleName = getArguments().getString("shortTitleName");
                    // The title text is set only when shortTitleName is present; otherwise the
                    // layout's own text stays.
                    if(shortTitleName!=null){
                        tvTitle.setText(shortTitleName);
                    }

                    tvTitle.setVisibility(View.VISIBLE);
                    layoutTitle.setVisibility(View.VISIBLE);
                }

            }else{

                Log.d(TAG, "onInit: false");
                ivBack.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                layoutTitle.setVisibility(View.VISIBLE);
                ivFountSearch.setVisibility(View.GONE);

            }

            // Runs after the visibility setup; an exception earlier in this try skips both the
            // layout and the two click listeners.
            initLayout();


            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity rather than removing only this fragment.
                    getActivity().finish();
                }
            });


            ivFountSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: openSearch");
                    // Opens search by launching HostBaseActivity with SearchMainFragment's class
                    // under PARAM_CLASS.
                    Intent intent = new Intent(v.getContext(), HostBaseActivity.class);
                    intent.putExtra(HostBaseActivity.PARAM_CLASS, SearchMainFragment.class);
                    v.getContext().startActivity(intent);
                }
            });

        }  catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackProgress() {
        // Delegates to HostFragment, which returns false.
        return super.onBackProgress();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mg_layout_tab3, container, false);

        initView(view);

       return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where initLayout never created a layout, for example after a JSON
        // failure.
        if(iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(iSeriesHomeLayout!=null){
            iSeriesHomeLayout.onStop();
        }
    }

    @Override
    public void onSuccess(Object content, int tag, Object[] objects) {

        // content must be non-null here, or toString throws before the message is sent.
        Log.d(TAG,"onSuccess: content:"+content.toString());
        // The id 1001 is never checked; any message makes the handler call initLayout.
        handler.sendEmptyMessage(1001);

    }

    @Override
    public void onError(String error, int drawId, int tag, Object[] objects) {
        Log.d(TAG,"onError: "+error);
    }
}
