/*
 * Lists dials in a three-column grid, asks for confirmation when one is tapped, and shows a
 * progress dialog while the presenter reports progress. The presenter drives the screen: start is
 * called from initEvents, refresh on every resume, showDials fills the grid, showProgress and
 * dismissProgress manage the dialog, and release runs on destroy. A tap passes through
 * isServiceReady and showConfirmDialog, and only an OK answer reaches sendDial with the tapped
 * position.
 */
package com.ixrinex.running.function.moredial;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.MoreDialAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.ItemMoreDial;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.view.AlertDialogText;
import com.ixrinex.running.view.DialogProgress;

import java.util.ArrayList;

import unnamed.MoreDialPresenterContract;
import unnamed.MoreDialViewContract;
import unnamed.ResourceUtils;

public class MoreDialFragment extends BaseFragment implements MoreDialViewContract {
    public static final String TAG = MoreDialFragment.class.getSimpleName();

    @BindView(R.id.rv_more_dial)
    public RecyclerView rvDial;

    public MoreDialPresenterContract presenter;
    public MoreDialAdapter adapter;
    public String paramValue;

    public MoreDialFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param Value Parameter 1.
     * @return A new instance of fragment MoreDialFragment.
     */
    public static MoreDialFragment newInstance(String Value) {
        MoreDialFragment fragment = new MoreDialFragment();
        Bundle args = new Bundle();
        args.putString("param1", Value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_dial;
    }

    @Override
    public void initView(View root) {
        // The adapter is built here but attached to rvDial only in showDials, so the grid stays
        // empty until the presenter delivers data.
        rvDial.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new MoreDialAdapter(activity, new ArrayList<>());
        adapter.setListener(position -> onItemSelected(position));
    }

    @Override
    public void showDials(ArrayList<ItemMoreDial> data) {
        // Skips the update once the view binding has cleared rvDial, as happens when data arrives
        // after the view is gone.
        if (rvDial != null) {
            adapter.setNewData(data);
            rvDial.setAdapter(adapter);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        presenter.start();
    }

    @Override
    public void setPresenter(MoreDialPresenterContract presenter) {
        this.presenter = presenter;
    }

    private void onItemSelected(int position) {
        // Taps made while the service is not ready are ignored without any message.
        if (isServiceReady()) {
            showConfirmDialog(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter may never have been set, so release is guarded here; onResume, by contrast,
        // relies on it being set.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    /**
     * 进度对话框
     */
    public DialogProgress progressDialog = null;

    @Override
    public void showProgress(int value, String text) {
        if (activity == null) return;
        // A new dialog is built only when none is showing, so repeated calls update the same
        // dialog; after a dismiss, the next call builds a fresh one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new DialogProgress(requireContext());
            progressDialog.setCancelable3(false);
            progressDialog.setTitle(ResourceUtils.getString(R.string.dial_title));
            progressDialog.setOnCancelListener(dialog -> onProgressCancel(dialog));
            progressDialog.show();
        }

        // Runs on every call, the first included, so the dialog always shows the latest value and
        // text.
        progressDialog.setProgress(value, text);
    }

    private void onProgressCancel(DialogInterface dialog) {
        // Dropping the reference makes the next showProgress build a new dialog.
        progressDialog = null;
    }

    @Override
    public void dismissProgress() {
        // The reference is kept after dismissing; showProgress treats a dialog that is not showing
        // as absent.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ready means the app holds a MainService whose connection state is 2; a missing service
     * counts as not ready.
     */
    public final boolean isServiceReady() {
        MainService service = App.getInstance().getMainService();
        if (service == null) {
            return false;
        } else {
            return service.getConnectState() == 2;
        }
    }

    public final void showConfirmDialog(int position) {
        AlertDialogText dialog = new AlertDialogText(activity);
        dialog.setTitle(ResourceUtils.getString(R.string.dial_title));
        dialog.setMessage(ResourceUtils.getString(R.string.dial_dialog_point));
        dialog.setButtons(ResourceUtils.getString(R.string.ok), ResourceUtils.getString(R.string.cancel),
                isOk -> onConfirmed(position, isOk));
        dialog.show();
    }

    private void onConfirmed(int position, boolean isOk) {
        if (isOk) {
            presenter.sendDial(position);
        }
    }

}
