/*
 * Drives the health home screen: four step, distance, time and calorie gauges with matching text,
 * a two-column grid of health cards under one full-width header, and an optional ad slot. Device
 * and blood readings arrive through two listeners registered in initEvents, which pass each
 * reading straight to the presenter; the presenter then calls the show methods here to update the
 * views. The presenter is created in initData but is stored only when it calls setPresenter, so
 * lazyLoadData and onFragmentVisibleChange depend on initData having run first. The ad slot is set
 * up once, after its first layout, and tapping a card opens a detail screen chosen by the card's
 * type fields.
 */
package com.ixrinex.running.function.main1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.circleprogress.SemiCircleProgress;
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
import com.ixrinex.running.adapter.HomeAdapter1;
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

import unnamed.DataManager;
import unnamed.ResourceUtils;
import unnamed.EventBusHelper;
import unnamed.OnItemClickListener;
import unnamed.HomePresenter2;
import unnamed.DensityUtils;
import unnamed.HomeView2;
import unnamed.UricAcidListener;
import unnamed.DataListener;
import unnamed.SettingsStore;
import unnamed.Logger;
import unnamed.AdConfig;
import unnamed.HomePresenter3;

public class HomeFragment1 extends BaseLazyFragment implements HomeView2 {

	private static final String TAG = "HomeFragment";

	/**
	 * Holds the "param1" argument read in initData; it stays null when the fragment was created
	 * without arguments.
	 */
	public String param;

	@BindView(R.id.toolbar_main_title)
	public TextView titleName;

	@BindView(R.id.progress_home_step)
	public SemiCircleProgress progressStep;

	@BindView(R.id.progress_home_dis)
	public SemiCircleProgress progressDis;

	@BindView(R.id.progress_home_time)
	public SemiCircleProgress progressTime;

	@BindView(R.id.progress_home_cal)
	public SemiCircleProgress progressCal;

	@BindView(R.id.tv_home_goal_step)
	public TextView tvGoalStep;

	@BindView(R.id.tv_home_step)
	public TextView tvStep;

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

	@BindView(R.id.ad_fl)
	public FrameLayout adFl;

	/**
	 * The same list object is handed to the adapter and read by the span lookup, so showHomeItems
	 * refills it in place instead of replacing it.
	 */
	public ArrayList<HomeItem> homeItems;

	public HomeAdapter1 adapter;

	/**
	 * Null until setPresenter is called; lazyLoadData and onFragmentVisibleChange call it without
	 * a null check.
	 */
	public HomePresenter2 presenter;

	/**
	 * Forwards each device reading to the presenter, except sleep, which is ignored here. The same
	 * instance must be passed to unregister in onDestroy.
	 */
	public DataListener deviceDataListener = new DataListener() {
		@Override
		public void onHeartRate(HeartRate heartRate) {
			presenter.onHeartRate(heartRate);
		}

		@Override
		public void onOxygen(Oxygen oxygen) {
			presenter.onOxygen(oxygen);
		}

		@Override
		public void onTemperature(Temperature temperature) {
			presenter.onTemperature(temperature);
		}

		@Override
		public void onPressure(Pressure pressure) {
			presenter.onPressure(pressure);
		}

		@Override
		public void onSleep(Sleep sleep) {

		}

		@Override
		public void onSport(Sport sport) {
			presenter.onSport(sport);
		}

		@Override
		public void onSteps(Steps steps) {
			presenter.onSteps(steps);
		}
	};

	/**
	 * Forwards blood sugar, uric acid and blood fat readings to the presenter; registered on
	 * EventBusHelper in initEvents and removed in onDestroy.
	 */
	public final UricAcidListener bloodDataListener = new UricAcidListener() {
		@Override
		public void onBloodSugar(BloodSugar bloodSugar) {
			presenter.onBloodSugar(bloodSugar);
		}

		@Override
		public void onUricAcid(UricAcid uric) {
			presenter.onUricAcid(uric);
		}

		@Override
		public void onBloodFat(BloodFat bloodFat) {
			presenter.onBloodFat(bloodFat);
		}
	};

	public HomeFragment1() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment HomeFragment1.
	 */
	public static HomeFragment1 newInstance(String param1) {
		// Arguments go into a Bundle so the value is restored when Android recreates the fragment;
		// the "param1" key must match the one initData reads.
		HomeFragment1 fragment = new HomeFragment1();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home1;
	}

	@Override
	public void initView(View view) {
		initToolbar();
		// Two columns by default; the span lookup set below widens the header and some cards to
		// the full row.
		GridLayoutManager manager = new GridLayoutManager(activity, 2);
		rvHome.setLayoutManager(manager);
		homeItems = new ArrayList<>();
		adapter = new HomeAdapter1(activity, homeItems);
		rvHome.setAdapter(adapter);
		adapter.addOnItemClickListener(new ItemClickListener());
		// The header is added to the adapter, so it takes adapter position 0 and shifts every
		// card's adapter position by the header count.
		View headView = ResourceUtils.inflate(R.layout.item_home_list_data_head);
		TextView tvHead = (TextView)headView.findViewById(R.id.tv_detail_item_text);
		tvHead.setText(R.string.home_list_head);
		adapter.addHeaderView(headView);

		// Adapter positions include the header, so non-zero positions are shifted back by the
		// header count to index homeItems. With one header, position 3 maps to homeItems[2]; that
		// card spans both columns if its home type is 1, otherwise one. Positions past the list,
		// such as a footer, take one column.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (position == 0) {
					return 2;
				} else {
					//因为position可能为header,footer,item,footer中的一个
					//减去所有header数量,剩下的就是item position
					position -= adapter.getHeaderLayoutCount();
					if (position < homeItems.size()) {
						HomeItem item = homeItems.get(position);
						if (item.getHomeType() == 1) {
							return 2;
						}
					}
					return 1;
				}
			}
		});
	}

	public final void initToolbar() {
		// The cast assumes the title's parent is a LinearLayout; any other parent throws a
		// ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleName.getLayoutParams();
		params.gravity = Gravity.START;
		titleName.setTextColor(ResourceUtils.getColor(R.color.textMainToolbar));
		titleName.setText(R.string.main_title_health);
	}

	@Override
	public void initData(Bundle bundle) {


		if (getArguments() != null) {
			param = getArguments().getString("param1");
		}
		// Skips creating a second presenter if one was already set, for example when initData runs
		// again.
		if (presenter == null) {
			// the presenter hands itself back through setPresenter
			new HomePresenter3(this);
		}


	}

	@Override
	public void initEvents() {
		DataManager.getInstance().register(deviceDataListener);
		EventBusHelper.getInstance().register(bloodDataListener);
	}

	@Override
	public void lazyLoadData() {
		// Needs the presenter from initData; a null presenter here throws a NullPointerException.
		presenter.start();
	}

	@Override
	public void onDestroy() {
		// Listeners are removed before super.onDestroy, so no reading reaches the presenter after
		// it is stopped below.
		DataManager.getInstance().unregister(deviceDataListener);
		EventBusHelper.getInstance().unregister(bloodDataListener);
		super.onDestroy();
		if (presenter != null) {
			presenter.stop();
		}
	}

	@OnClick(R.id.progress_home_step)
	public void onViewClick(View view) {
		Intent intent = new Intent(activity, StepDetailActivity.class);
		activity.startActivity(intent);

	}

	@Override
	public void setPresenter(HomePresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The ad frame's width is zero until it has been laid out, and initAd sizes the ad from
		// that width. The listener removes itself on the first layout pass, so initAd runs only
		// once per view.
		ViewTreeObserver vto2 = adFl.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				adFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				initAd();
			}
		});
	}

	/**
	 * The ad shows only when the remote switch is on and the stored device serial number is not
	 * one of the numbers in the remote limit list. Otherwise the slot is hidden.
	 */
	public final void initAd() {
		AGConnectConfig config = AGConnectConfig.getInstance();
		Boolean homeAdSwitch = config.getValueAsBoolean("home_ad_switch");
		int bleSerialNumber = SettingsStore.getInstance().getBleSerialNumber();
		String limitDeviceArray = config.getValueAsString("limit_device_add_array");

		// The split treats any run of characters other than digits and '-' as a separator, so "12,
		// 34;-5" gives ["12", "34", "-5"], and serial 34 is matched as the string "34".
		boolean isContains = Arrays.asList(limitDeviceArray.split("[^\\d-]+")).contains(String.valueOf(bleSerialNumber));

		if (!homeAdSwitch) {
			adFl.setVisibility(View.GONE);
		} else if (isContains){
			adFl.setVisibility(View.GONE);
		} else {
			adFl.setVisibility(View.VISIBLE);
			String appId = AdConfig.getInstance().getTemplateAdId(requireContext());
			// The measured pixel width is converted to dp and passed as the ad width, with a fixed
			// height of 80.
			float unitWidth = DensityUtils.pxToDp(adFl.getWidth(), requireContext());
			LanmeLorSDK.getInstance().onTemplate(requireContext(), appId, adFl, (int) unitWidth, 80, new OnNativeExpressAdListener() {

				@Override
				public void onClick() {
					Log.d(TAG, "onClick: ");
				}

				@Override
				public void onClose() {
					Log.d(TAG, "onClose: ");
					// Closing the ad hides the whole slot so it takes no space.
					adFl.setVisibility(View.GONE);
				}

				@Override
				public void onError(String s) {
					Log.d(TAG, "onError: " + s);
				}

				@Override
				public void onLeftApplication() {
					Log.d(TAG, "onLeftApplication: ");
				}

				@Override
				public void onLoad() {
					Logger.d(TAG, "onLoad: ");
				}

				@Override
				public void onPlayFinished() {
					Log.d(TAG, "onPlayFinished: ");
				}

				@Override
				public void onRenderFail() {
					Log.d(TAG, "onRenderFail: ");
				}

				@Override
				public void onRenderSuccess(View view) {
					Log.d(TAG, "onRenderSuccess: ");
				}

				@Override
				public void onShow() {
					Log.d(TAG, "onShow: ");
				}
			});
		}
	}

	@Override
	public void onFragmentVisibleChange(boolean isVisible) {
		Log.d(TAG, "onFragmentVisibleChange: EventFrontSynch isVisible = " + isVisible);
		// Becoming visible reloads the data; becoming hidden asks the presenter to sync instead.
		if (isVisible) {
			presenter.load();
		} else {
			presenter.syncFront();
		}
	}

	@Override
	public void showSelectedIndex(int index) {
		// The goal sets the step gauge's maximum, so showRange values are drawn against it.
		progressStep.setMaxValue(index);
		tvGoalStep.setText(index + "");
	}

	@Override
	public void showRange(int step, int dis, int sec, int cal) {
		progressStep.setValue(step);
		progressDis.setValue(dis);
		progressTime.setValue(sec);
		progressCal.setValue(cal);
	}

	@Override
	public void showSummary(int step, String dis, String time, String cal) {
		// The number is turned into a string because TextView.setText(int) would treat it as a
		// string resource id.
		tvStep.setText(step + "");
		tvDis.setText(dis);
		tvTime.setText(time);
		tvCal.setText(cal);
	}

	@Override
	public void showHomeItems(ArrayList<HomeItem> items) {
		homeItems.clear();
		homeItems.addAll(items);
		adapter.setNewData(this.homeItems);
	}

	@Override
	public void showTitle(String title) {
		tvDistanceUnit.setText(title);
	}

	@Override
	public void showItemEdit(HomeItem item, int position) {
		// The position is an index into the adapter's data, so the header count is added to reach
		// the adapter position; with one header, item 2 refreshes adapter row 3. The non-null
		// payload lets the adapter do a partial rebind. Every show-item method below uses these
		// same two steps.
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemVisibility(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemTop(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemBottom(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemRename(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemPin(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemEnable(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemDelete(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemAdd(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	@Override
	public void showItemMove(HomeItem item, int position) {
		adapter.getData().set(position, item);
		adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
	}

	/**
	 * Cards with home type 1 open the module screen. Cards with home type 0 open a detail screen
	 * picked by item type 0 to 9, and any other combination opens nothing.
	 */
	public class ItemClickListener extends OnItemClickListener {
		@Override
		public void onItemClick(RecyclerView.ViewHolder holder, int position) {
			HomeItem item = adapter.getItem(position);
			int type = item.getHomeType();
			if (type == 1) {
				startActivity(new Intent(activity, ModuleActivity.class));
			} else if (type == 0) {
				int itemType = item.getType();
				if (itemType == 0) {
					startActivity(new Intent(activity, SportActivity.class));
				} else if (itemType == 1) {
					startActivity(new Intent(activity, SleepDetailActivity.class));
				} else if (itemType == 2) {
					startActivity(new Intent(activity, HRDetailActivity.class));
				} else if (itemType == 3) {
					startActivity(new Intent(activity, BPDetailActivity.class));
				} else if (itemType == 4) {
					startActivity(new Intent(activity, BODetailActivity.class));
				} else if (itemType == 5) {
					startActivity(new Intent(activity, TempDetailActivity.class));
				}
				  else if (itemType == 9) {
					startActivity(new Intent(activity, Activity0_Menstruation.class));
				}

				else if (itemType == 6) {
					startActivity(new Intent(activity, BSDetailActivity.class));
				} else if (itemType == 7) {
					startActivity(new Intent(activity, UADetailActivity.class));
				} else if (itemType == 8) {
					startActivity(new Intent(activity, BFDetailActivity.class));
				}
			}
		}
	}
}
