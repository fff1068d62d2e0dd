/*
 * Shows twelve selectable portrait images, six female then six male, with one marker image per
 * portrait and a separate image for the current portrait. It is the view side of a
 * PortraitPresenter: the presenter comes in through setPresenter, is started in initEvents and
 * refreshed on each resume, and sends back messages and bitmaps through showMessage and
 * showPortrait. A tap on a portrait marks its marker selected, clears the others and passes the
 * matching mipmap id to the presenter.
 */
package com.ixrinex.running.function.portrait;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;

import java.util.List;

import unnamed.ToastUtils2;
import unnamed.PortraitPresenter;
import unnamed.PortraitView;

public class PortraitFragment extends BaseFragment implements PortraitView {

    public static final String TAG = PortraitFragment.class.getSimpleName();

    /**
     * Markers, in the same order as imgPortraitList and portraitResIds; index i of each list
     * refers to the same portrait.
     */
    @BindViews({R.id.img_portrait_optional_female1, R.id.img_portrait_optional_female2,
            R.id.img_portrait_optional_female3, R.id.img_portrait_optional_female4,
            R.id.img_portrait_optional_female5, R.id.img_portrait_optional_female6,
            R.id.img_portrait_optional_male1, R.id.img_portrait_optional_male2,
            R.id.img_portrait_optional_male3, R.id.img_portrait_optional_male4,
            R.id.img_portrait_optional_male5, R.id.img_portrait_optional_male6})
    public List<ImageView> imgOptionalList;
    @BindViews({R.id.img_portrait_female1, R.id.img_portrait_female2, R.id.img_portrait_female3,
            R.id.img_portrait_female4, R.id.img_portrait_female5, R.id.img_portrait_female6,
            R.id.img_portrait_male1, R.id.img_portrait_male2, R.id.img_portrait_male3,
            R.id.img_portrait_male4, R.id.img_portrait_male5, R.id.img_portrait_male6})
    public List<ImageView> imgPortraitList;
    @BindView(R.id.img_portrait_save)
    public ImageView imgPortrait;

    /**
     * Drawable ids passed to the presenter on selection, indexed in step with the two view lists.
     */
    public int[] portraitResIds = new int[]{
            R.mipmap.portrait_female1, R.mipmap.portrait_female2, R.mipmap.portrait_female3,
            R.mipmap.portrait_female4, R.mipmap.portrait_female5, R.mipmap.portrait_female6,
            R.mipmap.portrait_male1, R.mipmap.portrait_male2, R.mipmap.portrait_male3,
            R.mipmap.portrait_male4, R.mipmap.portrait_male5, R.mipmap.portrait_male6};

    /**
     * Set only by setPresenter; initEvents and onResume use it without a null check, so it must be
     * set before they run.
     */
    public PortraitPresenter presenter;

    private static final String ARG_PARAM1 = "param1";

    public String argument;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment PortraitFragment.
     */
    public static PortraitFragment newInstance(String param1) {
        // The parameter goes into the arguments Bundle rather than a field, so the fragment
        // manager restores it when it recreates the fragment.
        PortraitFragment fragment = new PortraitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_portrait;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // argument stays null when no arguments were set; the activity passes an empty string.
            argument = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvents() {
        presenter.start();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showToast(activity, msg);
    }

    @Override
    public void showPortrait(Bitmap bitmap) {
        imgPortrait.setImageBitmap(bitmap);
    }

    @Override
    public void setPresenter(PortraitPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.img_portrait_female1, R.id.img_portrait_female2, R.id.img_portrait_female3,
            R.id.img_portrait_female4, R.id.img_portrait_female5, R.id.img_portrait_female6,
            R.id.img_portrait_male1, R.id.img_portrait_male2, R.id.img_portrait_male3,
            R.id.img_portrait_male4, R.id.img_portrait_male5, R.id.img_portrait_male6})
    public void onViewClick(View view) {
        // Walks all twelve indexes so only the tapped portrait's marker ends selected. Tapping
        // img_portrait_male2 matches i = 7: marker 7 gets portrait_selected, every other marker
        // gets portrait_unselected, and portraitResIds[7] (portrait_male2) goes to the presenter.
        // The loop is bounded by imgOptionalList, so imgPortraitList and portraitResIds need at
        // least as many entries.
        for (int i = 0; i < imgOptionalList.size(); i++) {
            if (view.getId() == imgPortraitList.get(i).getId()) {
                imgOptionalList.get(i).setImageResource(R.mipmap.portrait_selected);
                presenter.selectPortrait(portraitResIds[i]);
            } else {
                imgOptionalList.get(i).setImageResource(R.mipmap.portrait_unselected);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the presenter refreshes each time the fragment resumes,
        // not only when it first starts.
        presenter.refresh();
    }
}
