/*
 * Shows the health home screen: a step ring with goal, distance, time and calorie text, a list of
 * health cards under a header row, and an optional ad slot. A presenter drives it. Becoming
 * visible calls onInit, hiding calls requestFrontSynch, the lazy load calls onStart and
 * destruction calls onStop. Readings from the health-data manager and the biochemistry event bus
 * are forwarded to the presenter, which calls the show methods back to replace the whole list or
 * single cards. Tapping a card opens a detail screen chosen by its home type and type, and tapping
 * the step ring opens the step details.
 */
package com.ixrinex.running.function.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.circleprogress.CircleProgress;
import com.control.recycler.ItemDecoration;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.lanmelor.interfaces.OnNativeExpressAdListener;
import com.lanmelor.sdk.LanmeLorSDK;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.running.adapter.HomeAdapter;
import com.ixrinex.running.base.BaseLazyFragment;
import com.ixrinex.running.bean.HomeItem;
import com.ixrinex.running.function.bodetails.BODetailActivity;
import com.ixrinex.running.function.bpdetails.BPDetailActivity;
import com.ixrinex.running.function.detailsBF.BFDetailActivity;
import com.ixrinex.running.function.detailsBS.BSDetailActivity;
import com.ixrinex.running.function.detailsUA.UADetailActivity;
import com.ixrinex.running.function.detailshr.HRDetailActivity;
import com.ixrinex.running.function.detailstemp.TempDetailActivity;
import com.ixrinex.running.function.menstrualcycle.Activity0_Menstruation;
import com.ixrinex.running.function.module.ModuleActivity;
import com.ixrinex.running.function.sleepdetails.SleepDetailActivity;
import com.ixrinex.running.function.sport.SportActivity;
import com.ixrinex.running.function.stepdetails.StepDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdIdProvider;
import unnamed.ClickFeedback;
import unnamed.DataListener;
import unnamed.DataManager;
import unnamed.DensityUtils;
import unnamed.EventBusHelper;
import unnamed.HomePresenter;
import unnamed.HomePresenterImpl;
import unnamed.HomeView;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.UricAcidListener;
import unnamed.WeatherManager;

public class HomeFragment extends BaseLazyFragment implements HomeView {

    /**
     * Bundle key under which newInstance stores the string that initData reads back into param.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Assigned only in setPresenter. The listeners and lifecycle methods call it directly, and
     * only onDestroy checks it for null.
     */
    public HomePresenter presenter;

    public String param;

    @BindView(R.id.toolbar_main_title)
    public TextView titleName;
    @BindView(R.id.progress_home_step)
    public CircleProgress cpSteps;
    @BindView(R.id.tv_home_goal)
    public TextView tvGoal;
    @BindView(R.id.tv_home_dis)
    public TextView tvDis;
    @BindView(R.id.tv_home_time)
    public TextView tvTime;
    @BindView(R.id.tv_home_cal)
    public TextView tvCal;
    @BindView(R.id.tv_home_dis_unit)
    public TextView tvDistanceUnit;
    @BindView(R.id.rv_main_home)
    public RecyclerView rvHome;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Container for the template ad. It is hidden when the remote switch is off, when the device
     * serial is on the limit list, or when the ad reports an error or is closed.
     */
    @BindView(R.id.ad_fl)
    public FrameLayout adFl;

    public HomeAdapter homeAdapter;
    /**
     * Backing list handed to the adapter in initView. showHomeItems refills this same list
     * instance rather than replacing it.
     */
    public ArrayList<HomeItem> homeItems;

    /**
     * Stores param in the arguments bundle, not in a field, so it is still available when the
     * system re-creates the fragment.
     */
    public static HomeFragment newInstance(String param) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Called by the lazy base class on visibility changes. Leaving the tab asks the presenter for
     * a sync, and coming back re-initialises it.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        Log.d("HomeFragment", "onFragmentVisibleChange: EventFrontSynch isVisible = " + isVisible);
        if (isVisible) {
            presenter.onInit();
        } else {
            presenter.requestFrontSynch();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }
        // The created presenter is not stored here, so presenter becomes non-null only through
        // setPresenter. Once it is set, this check stops a later initData from building another
        // one.
        if (presenter == null) {
            new HomePresenterImpl(this);
        }
    }

    public final void initTitle() {
        titleName.setTextColor(ResourceUtils.getColor(com.lanmelor.R.color.black));
        titleName.setText(R.string.main_title_health);
    }

    @Override
    public void initView(View mView) {
        initTitle();
        rvHome.setLayoutManager(new LinearLayoutManager(activity));

        homeItems = new ArrayList<HomeItem>();
        homeAdapter = new HomeAdapter(activity, homeItems);

        rvHome.setAdapter(homeAdapter);

        // Item clicks go to ItemClickListener, which picks the screen from the tapped item's home
        // type and type.
        homeAdapter.addOnItemClickListener(new ItemClickListener());

        rvHome.addItemDecoration(new ItemDecoration(1, 0,
                ResourceUtils.getColor(R.color.transparent), 18));

        View headView = ResourceUtils.inflateView(R.layout.item_list_data_head);
        TextView tvDetailItem = (TextView) headView.findViewById(R.id.tv_detail_item_text);
        tvDetailItem.setText(R.string.home_list_head);

        // The header comes before the data rows, so a data row's adapter index is its data index
        // plus getHeaderLayoutCount. The per-item show methods add this offset.
        homeAdapter.addHeaderView(headView);

        // Pull-to-refresh only requests weather, and the spinner is cleared right after the
        // request is issued.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                WeatherManager.getInstance().requestWeather();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Both listeners are registered here and removed in onDestroy with the same instances, so they
     * are kept in final fields.
     */
    @Override
    public void initEvents() {
        //注册健康数据回调
        DataManager.getInstance().register(healthDataListener);

        //注册生化数据回调
        EventBusHelper.getInstance().register(biochemistryDataListener);
    }

    /**
     * The presenter's start runs only when the lazy base class triggers the load, not at view
     * creation.
     */
    @Override
    public void lazyLoadData() {
        presenter.onStart();
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reached through the generated binding, which wraps this method in a debouncing click
     * listener on the step ring.
     */
    @OnClick({R.id.progress_home_step})
    public void onViewClick(View view) {
        Intent intent = new Intent(activity, StepDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Both listeners are unregistered before super and before the presenter stops, so no further
     * readings reach the presenter. onStop is guarded because setPresenter may never have run.
     */
    @Override
    public void onDestroy() {
        DataManager.getInstance().unregister(healthDataListener);

        //解绑生化数据回调
        EventBusHelper.getInstance().unregister(biochemistryDataListener);

        super.onDestroy();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * The text is written to the distance-unit label, not to the toolbar title.
     */
    @Override
    public void showTitle(String title) {
        tvDistanceUnit.setText(title);
    }

    /**
     * Clears and refills the field list in place so the adapter keeps sharing it, then passes the
     * argument list to setNewData.
     */
    @Override
    public void showHomeItems(ArrayList<HomeItem> homeItems) {
        this.homeItems.clear();
        this.homeItems.addAll(homeItems);
        homeAdapter.setNewData(homeItems);
    }

    /**
     * position is a data index. The item is replaced in the adapter data, then the refresh index
     * is shifted past the header; for example, with one header, data position 2 refreshes adapter
     * row 3. The non-null payload lets the adapter update only the changed parts if it handles
     * payloads.
     */
    @Override
    public void showItemDetail(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        // 刷新指定 Item 区域
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    /**
     * Same replace-and-notify steps as showItemDetail. The other show-item methods below repeat
     * them unchanged.
     */
    @Override
    public void showItemSummary(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemIcon(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemImage(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemLabel(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemHint(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemColor(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemStatus(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemAction(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    @Override
    public void showItemBadge(HomeItem item, int position) {
        homeAdapter.getData().set(position, item);
        int lastPosition = position + homeAdapter.getHeaderLayoutCount();
        homeAdapter.notifyItemChanged(lastPosition, 0);
    }

    /**
     * The step count becomes the ring's current value. Distance, time and calories arrive as
     * preformatted strings and are shown as given.
     */
    @Override
    public void showShareInfo(int currentStep, String currentDis,
                              String currentTime, String currentColory) {
        cpSteps.setValue(currentStep);
        tvDis.setText(currentDis);
        tvTime.setText(currentTime);
        tvCal.setText(currentColory);
    }

    /**
     * The goal becomes the ring's maximum and is also shown as plain text; for example, 8000
     * displays "8000".
     */
    @Override
    public void showProgress(int maxStep) {
        cpSteps.setMaxValue(maxStep);
        String stepGoal = maxStep + "";
        tvGoal.setText(stepGoal);
    }

    /**
     * Receives readings from DataManager. Sleep readings are dropped here, and every other kind
     * goes to its matching presenter callback.
     */
    public final DataListener healthDataListener = new DataListener() {
        @Override
        public void onSport(Sport sport) {
            presenter.onSportChanged(sport);
        }

        @Override
        public void onSleep(Sleep sleep) {
        }

        @Override
        public void onHeartRate(HeartRate hr) {
            presenter.onHeartRateChanged(hr);
        }

        @Override
        public void onPressure(Pressure pressure) {
            presenter.onPressureChanged(pressure);
        }

        @Override
        public void onOxygen(Oxygen oxygen) {
            presenter.onOxygenChanged(oxygen);
        }

        @Override
        public void onTemperature(Temperature temperature) {
            presenter.onTemperatureChanged(temperature);
        }

        @Override
        public void onSteps(Steps steps) {
            presenter.onStepsChanged(steps);
        }
    };

    /**
     * Receives blood sugar, uric acid and blood fat readings from the event bus and forwards each
     * to the presenter.
     */
    public final UricAcidListener biochemistryDataListener = new UricAcidListener() {
        @Override
        public void onBloodSugar(BloodSugar info) {
            presenter.onBloodSugarChanged(info);
        }

        @Override
        public void onUricAcid(UricAcid info) {
            presenter.onUricAcidChanged(info);
        }

        @Override
        public void onBloodFat(BloodFat info) {
            presenter.onBloodFatChanged(info);
        }
    };

    /**
     * Maps a tapped card to a screen. homeType 0 chooses by type 0 to 9, homeType 1 opens the
     * module screen, and any other value opens nothing; for example, homeType 0 with type 4 opens
     * the blood-oxygen detail.
     */
    public class ItemClickListener extends OnItemClickListener {
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
            // Feedback plays before the lookup, so it also plays for a tap whose type maps to no
            // screen.
            ClickFeedback.getInstance().play();
            HomeItem item = homeAdapter.getItem(position);

            int homeType = item.getHomeType();

            if (homeType == 0) {
                int type = item.getType();
                if (type == 0) {//点击运动
                    Intent intent = new Intent(activity, SportActivity.class);
                    startActivity(intent);
                } else if (type == 1) {//点击睡眠
                    Intent intent = new Intent(activity, SleepDetailActivity.class);
                    startActivity(intent);
                } else if (type == 2) {//点击心率
                    Intent intent = new Intent(activity, HRDetailActivity.class);
                    startActivity(intent);
                } else if (type == 3) {//点击血压
                    Intent intent = new Intent(activity, BPDetailActivity.class);
                    startActivity(intent);
                } else if (type == 4) {//点击血氧
                    Intent intent = new Intent(activity, BODetailActivity.class);
                    startActivity(intent);
                } else if (type == 5) {//点击体温
                    Intent intent = new Intent(activity, TempDetailActivity.class);
                    startActivity(intent);
                } else if (type == 6) {//点击血糖
                    Intent intent = new Intent(activity, BSDetailActivity.class);
                    startActivity(intent);
                } else if (type == 7) {//点击尿酸
                    Intent intent = new Intent(activity, UADetailActivity.class);
                    startActivity(intent);
                } else if (type == 8) {//点击血脂
                    Intent intent = new Intent(activity, BFDetailActivity.class);
                    startActivity(intent);
                } else if (type == 9) {//点击生理周期
                    Intent intent = new Intent(activity, Activity0_Menstruation.class);
                    startActivity(intent);
                }
            } else if (homeType == 1) {// ModuleActivity
                Intent intent = new Intent(activity, ModuleActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * adFl has no width until the first layout, and loadAd sizes the ad from that width, so
     * loading waits for one global layout pass.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the ad loads once, not on every later layout
                // pass.
                adFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadAd();
            }
        });
    }

    /**
     * Remote config decides whether the ad loads. home_ad_switch must be true and the device's BLE
     * serial must not appear in limit_device_add_array; otherwise the container is hidden and the
     * method returns before any ad request.
     */
    public final void loadAd() {
        AGConnectConfig config = AGConnectConfig.getInstance();
        Boolean isShow = config.getValueAsBoolean("home_ad_switch");
        SettingsStore settingsStore = SettingsStore.getInstance();
        int pid = settingsStore.getBleSerialNumber();
        //判断是否在限制列表中
        String array = config.getValueAsString("limit_device_add_array");
        // The list string is split on every run of characters other than digits and '-', and the
        // serial is compared as text. For example, "[12, -3]" splits into "", "12" and "-3", so
        // serial 12 or -3 is blocked.
        boolean contains = Arrays.asList(array.split("[^\\d-]+")).contains(pid + "");
        if (!isShow) {
            adFl.setVisibility(View.GONE);
            return;
        } else {
            if (contains) {
                adFl.setVisibility(View.GONE);
                return;
            } else {
                adFl.setVisibility(View.VISIBLE);
            }
        }


        String adId = AdIdProvider.getInstance().getAdId(requireContext());

        // Read after layout, so this is the real measured pixel width of the container.
        int parentWidth = adFl.getWidth();
        float px = DensityUtils.pxToDp(parentWidth, requireContext());

        // The ad template is requested at the converted width, truncated to int, and a fixed
        // height of 140, drawn into adFl.
        LanmeLorSDK.getInstance().onTemplate(requireContext(), adId, adFl, (int) px, 140, new OnNativeExpressAdListener() {
            @Override
            public void onRenderSuccess(View view) {
                Logger.d("HomeFragment", "onRenderSuccess: ");
            }

            @Override
            public void onRenderFail() {
                Logger.d("HomeFragment", "onRenderFail: ");
            }

            @Override
            public void onPlayFinished() {
                Logger.d("HomeFragment", "onPlayFinished: ");
            }

            @Override
            public void onClick() {
                Logger.d("HomeFragment", "onClick: ");
            }

            @Override
            public void onLeftApplication() {
                Logger.d("HomeFragment", "onLeftApplication: ");
            }

            @Override
            public void onLoad() {
                Logger.d("HomeFragment", "onShow: ");
            }

            @Override
            public void onShow() {
                Logger.d("HomeFragment", "onShow: ");
            }

            // An error or a close hides the container, so no empty ad slot stays in the layout.
            @Override
            public void onError(String s) {
                Logger.d("HomeFragment", "onError: " + s);
                adFl.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {
                Logger.d("HomeFragment", "onClose: ");
                adFl.setVisibility(View.GONE);
            }
        });

    }
}
