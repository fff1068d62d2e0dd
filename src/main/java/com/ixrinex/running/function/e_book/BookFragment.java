/*
 * Shows the e-book files reported by a FileBrowsePresenter in a three-column grid, adds new ones
 * through the system content picker and deletes selected ones. The presenter is supplied through
 * setPresenter and drives the view back through showFiles, showMessage, showEmpty and showFailure;
 * the last two hide or update a progress dialog whose close button cancels the transfer. Edit
 * mode, toggled from BookActivity's toolbar button, shows the delete icon instead of the add
 * button and lets grid taps mark files, and each new file list resets it. mList is the list that
 * the grid adapter is built over and that selection and deletion read.
 */
package com.ixrinex.running.function.e_book;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.mndialoglibrary.MProgressBarDialog1;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.BookAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.bean.JLFileBean;
import com.ixrinex.running.view.AlertDialogText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.OnItemClickListener;
import unnamed.Logger;
import unnamed.FileBrowsePresenter;
import unnamed.FileBrowseView;
import unnamed.FileUtils3;

public class BookFragment extends BaseFragment implements FileBrowseView {

    public static final String TAG = BookFragment.class.getSimpleName();
    @BindView(R.id.rl_book_add)
    public RelativeLayout rlBookAdd;
    @BindView(R.id.bt_book_add)
    public TextView tvAdd;
    @BindView(R.id.rv_book)
    public RecyclerView rvBook;
    @BindView(R.id.rv_book_send)
    public RecyclerView rvBookSend;
    @BindView(R.id.img_book_not)
    public ImageView imgNot;

    @BindView(R.id.img_book_delete)
    public ImageView imgDelete;
    public String argument;

    public FileBrowsePresenter presenter;


    public MProgressBarDialog1 mProgressBarDialog1;
    public ArrayList<JLFileBean> mList;
    public BookAdapter bookAdapter;


    public ActivityResultLauncher<String> filePicker;

    /**
     * The argument is stored under the key param1 and read back into argument by initData.
     */
    public static BookFragment newInstance(String param1) {
        BookFragment fragment = new BookFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            argument = getArguments().getString("param1");
        }
        // The picker launcher is registered during setup, because AndroidX rejects registration
        // once the fragment has started; the click handler later only launches it.
        filePicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
                this::handleFileUri);
    }

    /**
     * 电子书发送文件的处理逻辑
     */
    private void handleFileUri(Uri uri) {
        // A null uri is what GetContent delivers when the user backs out without choosing a file.
        if (uri == null || uri.getPath() == null) return;
        String fname = FileUtils3.getFileName(this.activity, uri);
        Logger.log(TAG, "fileName = " + fname);
        // Takes everything after the last dot: "Notes.TXT" gives "TXT", which passes the
        // case-insensitive check, while a name with no dot, such as "readme", yields the whole
        // name and is rejected.
        String extName = fname.substring(fname.lastIndexOf(".") + 1);
        Logger.log(TAG, "extension = " + extName);
        if (extName.equalsIgnoreCase("txt")) {
            // Only .txt files reach the presenter, which receives both the uri and the display
            // name.
            presenter.sendFile(uri, fname);
        } else {
            showMessage("文件类型错误");
        }

    }


    @Override
    public void initView(View view) {

        MProgressBarDialog1.Builder builder = new MProgressBarDialog1.Builder(activity);
        builder.setProgressColor(ResourceUtils.getColor(R.color.colorProgress));
        builder.setBackgroundViewColor(ResourceUtils.getColor(R.color.dialogBg));
        builder.setTextColor(ResourceUtils.getColor(R.color.textValue));
        builder.setShowClose(true);
        mProgressBarDialog1 = new MProgressBarDialog1(activity, builder);
        // The dialog's close button routes to onDialogClose, which restores the window and cancels
        // the transfer.
        mProgressBarDialog1.addClickCloseListener(this::onDialogClose);
        rvBook.setLayoutManager(new GridLayoutManager(activity, 3));
        mList = new ArrayList<>();
        // The adapter is built over mList, the same list that the item click handler, showFiles
        // and showDeleteDialog read and change.
        bookAdapter = new BookAdapter(activity, mList, this);
        rvBook.setAdapter(bookAdapter);
        bookAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                JLFileBean jlFileBean = mList.get(position);
                // Taps outside edit mode do nothing; inside it, each tap flips that file's
                // selection and redraws only that cell.
                if (!jlFileBean.isEdit()) {
                    return;
                }
                boolean select = jlFileBean.isSelect();
                mList.get(position).setSelect(!select);
                bookAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void initEvents() {
        // presenter must already have been set through setPresenter, because start is called on it
        // directly.
        presenter.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed with the view and dropped, so a recreated view needs a new
        // setPresenter call before initEvents and onResume use it.
        presenter.destroy();
        presenter = null;
    }

    @Override
    public void setPresenter(FileBrowsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void showFiles(List<FileStruct> fileStructList) {
        // Results that arrive while the activity is finishing are ignored, so no views are touched
        // on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        // Both branches leave edit mode, and the updateMenuItem call comes after setEditMode,
        // which always makes the button visible; this later call decides the final state: hidden
        // for an empty list, shown otherwise.
        if (fileStructList.isEmpty()) {
            // 暂无文件
            imgNot.setVisibility(View.VISIBLE);
            rvBook.setVisibility(View.GONE);
            setEditMode(false);
            ((BookActivity) activity).updateMenuItem(false, ResourceUtils.getString(R.string.dial_edit));
        } else {
            imgNot.setVisibility(View.GONE);
            rvBook.setVisibility(View.VISIBLE);
            setEditMode(false);
            ((BookActivity) activity).updateMenuItem(true, ResourceUtils.getString(R.string.dial_edit));
        }
        // The old beans are discarded and one new bean is built per FileStruct, so any earlier
        // selection is lost.
        mList.clear();

        for (FileStruct s : fileStructList) {
            String fname = s.getName();
            JLFileBean jlFileBean = new JLFileBean();
            jlFileBean.setFileStruct(s);
            jlFileBean.setFileName(fname);
            mList.add(jlFileBean);
        }
        bookAdapter.setNewData(mList);
    }

    public PopupWindow menuPopup;

    @OnClick({R.id.bt_book_add, R.id.img_book_delete})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_book_add) {
            // Opens the system picker limited to the text/plain MIME type; the chosen file comes
            // back to handleFileUri.
            filePicker.launch("text/plain");
        } else if (id == R.id.img_book_delete) {
            showDeleteDialog();
        }
    }

    public final void dismissMenu() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
            // Clearing the field after dismiss turns a repeated dismissMenu call into a no-op.
            menuPopup = null;
        }
    }

    private void onMenu(View v) {
        View view = getLayoutInflater().inflate(R.layout.ppw_sport_chart_select, null);
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setBackgroundDrawable(null);
        //点击外部关闭。
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(false);
        //设置位置
        menuPopup.showAsDropDown(v, -v.getWidth() - 200, 50);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissMenu();
                // Returning false closes the popup without consuming the touch.
                return false;
            }
        });

        TextView tvMap = new TextView(getContext());
        tvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
            }
        });
    }


    /**
     * 显示删除对话框
     */
    public final void showDeleteDialog() {
        // The selected files are copied into deleteList when the dialog opens, so changing the
        // selection while it is shown does not change what gets deleted.
        List<FileStruct> deleteList = new ArrayList<>();
        List<JLFileBean> jlFileBeans = mList;
        for (JLFileBean jlFileBean : jlFileBeans) {
            if (jlFileBean.isSelect()) {
                deleteList.add(jlFileBean.getFileStruct());
            }
        }
        String message = "";
        // Exactly one selected file is named in the message; any other count, including zero,
        // gives a count message instead, for example three selected files produce text containing
        // 3.
        if (deleteList.size() == 1) {
            message = deleteList.get(0).getName();
        } else {
            message = "删除" + deleteList.size() + "项";
        }
        AlertDialogText message1 = new AlertDialogText(activity);
        message1.setTitle("删除电子书");
        message1.setMessage(message);
        String cancel = ResourceUtils.getString(R.string.cancel);
        // The dialog callback's boolean is passed straight on to deleteFiles.
        message1.setButtons(ResourceUtils.getString(R.string.ok), cancel, bb -> deleteFiles(deleteList, bb));
        message1.setCancelable2(false);
        message1.show();
    }

    /**
     * 删除电子书
     *
     * @param deleteFiles 选中的文件
     * @param is包含        是否确认
     */
    private void deleteFiles(List<FileStruct> deleteFiles, boolean is包含) {
        // Only a true confirmation reaches the presenter; false leaves the files untouched.
        if (is包含) {
            presenter.deleteFiles(deleteFiles);
        }

    }

    private void onDialogClose() {
        Log.e(TAG, "close: 点击了关闭");
        // Undoes the 0.6 dimming that showFailure applies while the progress dialog is up.
        setWindowAlpha(1f);
        presenter.cancelTransfer();
    }

    @Override
    public void showMessage(String message) {
        // Uses the context from ResourceUtils rather than the fragment's activity.
        ToastUtils2.showToast(ResourceUtils.getContext(), message);
    }

    @Override
    public void showEmpty() {
        // The showing check skips dismiss when the dialog is already closed; full window
        // brightness is restored either way.
        if (mProgressBarDialog1.isShowing()) {
            mProgressBarDialog1.dismiss();
        }
        setWindowAlpha(1f);
    }

    @Override
    public void showFailure(int code, String message) {

        // Passes code and message to the progress dialog, then dims the window to 0.6 only if the
        // dialog is showing afterwards.
        mProgressBarDialog1.showProgress(code, message);
        if (mProgressBarDialog1.isShowing()) {
            setWindowAlpha(0.6f);
        }
    }

    public void setEditMode(boolean edit) {
        // In edit mode the toolbar button reads cancel, so the next tap in
        // BookActivity.onViewClick leaves edit mode; outside it, the button reads edit.
        String editStr = ResourceUtils.getString(edit ? R.string.cancel : R.string.dial_edit);
        ((BookActivity) activity).updateMenuItem(true, editStr);
        if (edit) {
            imgDelete.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        } else {
            imgDelete.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
        // Every bean takes the new edit flag and loses its selection, so entering or leaving edit
        // mode starts with nothing marked; the whole grid is then redrawn.
        for (JLFileBean jlFileBean : mList) {
            jlFileBean.setEdit(edit);
            jlFileBean.setSelect(false);
        }
        bookAdapter.notifyDataSetChanged();
    }
}
