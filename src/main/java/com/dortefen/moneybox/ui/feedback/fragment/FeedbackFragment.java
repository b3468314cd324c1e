/*
 * Feedback form: the user types text, which is filtered and counted while typing, and may attach
 * up to three pictures chosen from an album. On submit each attached picture whose file still
 * exists is decoded and uploaded through the presenter; with no pictures the text is sent
 * directly, and the presenter later calls back into showNextStep or hideLoading. Attachments live
 * as UploadItem entries in pictures, and refreshImages redraws their thumbnails from that list
 * with background decode tasks.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.image.BitmapDecoder;
import com.dortefen.moneybox.network.task.BaseAsyncTask;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.ImagePickerDialog;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.feedback.FeedbackActivity;
import com.dortefen.moneybox.ui.feedback.presenter.FeedbackPresenter;
import com.dortefen.moneybox.ui.feedback.presenter.FeedbackPresenterImpl;
import com.dortefen.moneybox.ui.feedback.selectpic.CameraAlbumActivity;
import com.dortefen.moneybox.ui.feedback.selectpic.UploadItem;
import com.dortefen.moneybox.ui.feedback.view.FeedbackView;
import com.dortefen.moneybox.utils.BitmapUtils;
import com.dortefen.moneybox.utils.ImageSizeConfig;
import com.dortefen.moneybox.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 意见反馈Fragment
 */
public class FeedbackFragment extends Fragment implements View.OnClickListener, FeedbackView {

    @Bind(R.id.feedback_edit)
    EditText mEditText;

    @Bind(R.id.add_img_btn)
    Button mAddImage;

    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    @Bind(R.id.img_area)
    LinearLayout mImageArea;

    @Bind(R.id.loading_view)
    RequestLoadingView mLoadingView;

    @Bind(R.id.feedback_content)
    RelativeLayout mFeedbackContent;

    @Bind(R.id.length_txt)
    TextView mLengthText;

    /**
     * Host activity captured in onCreateView; ImageLoadTask checks it before touching any view.
     */
    private Context context;

    private AddImageClickListener addImageListener;

    private ImagePickerDialog pickerDialog;

    /**
     * Created in initViews; supplies the target width and byte limit for thumbnail decoding.
     */
    private ImageSizeConfig screenSize;

    private FeedbackPresenter presenter;
    private ArrayList imageList = new ArrayList();
    /**
     * Current attachments; each item's count acts as a source tag, and 2 marks items returned from
     * the album through onActivityResult.
     */
    private ArrayList<UploadItem> pictures = new ArrayList<UploadItem>();

    /**
     * Cap on attachments, used for the album's remaining count and for hiding the add button.
     */
    private int maxImages = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.feedback_fragment, container, false);
        ButterKnife.bind(this, view);
        presenter = new FeedbackPresenterImpl(getActivity());
        // Attaching creates the presenter's model; until then submit and submitImage do nothing.
        presenter.attachView(this);
        initViews();
        // The loading overlay starts hidden and is shown again by a submit with non-empty text.
        mLoadingView.hideAll();
        return view;
    }

    /**
     * Init views.
     */
    private void initViews() {
        // The watcher writes back into mEditText and mLengthText, so it is added only after
        // binding.
        mEditText.addTextChangedListener(new TextLengthWatcher(this));
        addImageListener = new AddImageClickListener();
        mAddImage.setOnClickListener(addImageListener);
        screenSize = new ImageSizeConfig(getActivity());
        mSubmitBtn.setOnClickListener(this);
    }

    /**
     * not allow input char" / < > |
     *
     * @param str Content input by user.
     * @return The legal string.
     * @throws PatternSyntaxException
     */
    public static String stripIllegalChars(String str) throws PatternSyntaxException {
        // Character class removing /, <, >, | and the double quote, e.g. a<b>"c becomes abc; a
        // backslash is not removed.
        String illegal = "[/\\<>|\"]";
        Pattern p = Pattern.compile(illegal);
        Matcher m = p.matcher(str);
        String strNoIllegal = m.replaceAll("");
        return strNoIllegal;
    }

    /**
     * The logical processing after the user clicks on Submit button.
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        //Hide soft input keyboard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, including when the text is empty.
        imm.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (TextUtils.isEmpty(mEditText.getText())) {
            ToastUtils.showLongToast(getActivity(), getResources().getString(R.string.feedback_null));
        } else {
            mLoadingView.showLoading();
            // The loading view is already shown before this id check, so only the submit button is
            // expected to route here.
            if (v.getId() == R.id.submit_btn) {
                //Check pics and content.
                if (pictures != null && pictures.size() != 0) {
                    // Each picture is uploaded separately; the presenter sends the text only once
                    // its count of successful uploads equals getImageCount.
                    for (UploadItem item : pictures) {
                        if(new File(item.path).exists()) {
                            Bitmap bitmap = BitmapUtils.decodeSampled(item.path,640);
                            presenter.submitImage(bitmap);
                        }
                    }
                } else {
                    //When there are no pictures, submit the content.
                    presenter.submit();
                }
            }
        }
    }

    /**
     * Called by the presenter after the text submit succeeds; if the host is not a
     * FeedbackActivity nothing happens and the loading view stays up.
     */
    public void showNextStep() {
        if (getActivity() instanceof FeedbackActivity) {
            ((FeedbackActivity) getActivity()).showHelpFragment();
            mLoadingView.hideAll();
        }
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter reload its model and drop its view reference once the fragment is
        // gone.
        presenter.detachView();
    }

    @Override
    public String getContent() {
        return mEditText.getText().toString();
    }

    @Override
    public int getImageCount() {
        // The presenter compares its successful upload count against this value to decide when to
        // send the text.
        return pictures.size();
    }

    class AddImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (imageList.size() >= 3) {
                ToastUtils.showLongToast(context, "最多添加三张图片哦！");
            } else {
                showPicker();
            }
        }
    }

    final void showPicker() {
        // Builds the dialog lazily on first use and reuses it afterwards; a click while it is
        // already showing does nothing.
        if (pickerDialog == null || !pickerDialog.isDialogShowing()) {
            if (pickerDialog == null)
                pickerDialog = new ImagePickerDialog(getActivity(), new PickerListener(this));

            pickerDialog.showDialog();
        }
    }

    /**
     * Open the photo album.
     */
    final void openAlbum() {
        // Album items already attached are passed back as the current selection so the album can
        // show them as chosen.
        ArrayList<String> selection = new ArrayList<String>();
        for (UploadItem img : pictures) {
            if (img.count == 2) {
                selection.add(img.path);
            }
        }

        // e.g. three attachments of which two came from the album: remain = 3 - (3 - 2) = 2, since
        // album items can be replaced while the others still count against the cap.
        int remain = maxImages - (pictures.size() - selection.size());
        CameraAlbumActivity.start(this, selection, remain, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.gc();
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 39 is handled, carrying the chosen paths under extra_path; any other
        // result, including a cancel, leaves the attachments unchanged.
        switch (resultCode) {
            case 39:
                ArrayList<String> cameraSelection = data.getStringArrayListExtra("extra_path");
                if (cameraSelection != null) {
                    // Replaces the album items with the returned list, tagged 2 to match
                    // openAlbum's filter.
                    mergeSelection(pictures, cameraSelection, 2);
                    refreshImages();
                }
                break;
        }
    }

    /**
     * Delete the elements and add news.
     *
     * @param origin    Old elements.
     * @param selection New elements.
     * @param type      New elements' type.
     */
    private void mergeSelection(ArrayList<UploadItem> origin, ArrayList<String> selection, int type) {
        // Collects the items of the given type; all are removed, and each is re-added only if its
        // path comes back in selection.
        ArrayList<UploadItem> keep = new ArrayList<UploadItem>();
        for (UploadItem img : origin) {
            if (type == img.count) {
                keep.add(img);
            }
        }

        origin.removeAll(keep);

        ArrayList<UploadItem> nimg = new ArrayList<UploadItem>();
        // Rebuilds the typed items in selection order, reusing a kept item whose path matches,
        // e.g. typed items [A, B] with selection [B, C] end as [B, the same object, then a new C].
        // A path listed twice reuses the kept item once and gets a new item the second time,
        // because the first match leaves keep.
        for (String path : selection) {
            UploadItem find = null;
            for (UploadItem k : keep) {
                if (path.equals(k.path)) {
                    find = k;
                    break;
                }
            }

            if (find != null) {
                keep.remove(find);
            } else {
                find = new UploadItem(path, type);
            }
            nimg.add(find);
        }

        // Items of other types stay in front; the rebuilt typed items are appended after them.
        origin.addAll(nimg);
    }

    private void refreshImages() {
        // Removes every thumbnail before redrawing; the add button's visibility is recomputed only
        // when a decode returns a bitmap.
        mImageArea.removeAllViews();

        // Walks backwards because each finished task inserts at index 0; if tasks finish in start
        // order the thumbnails end up in list order.
        for (int i = pictures.size() - 1; i >= 0; i--) {
            UploadItem img = pictures.get(i);
            String path = img.path;
            ImageLoadTask imageLoadTask = new ImageLoadTask();
            imageLoadTask.execute(path);
        }
    }

    class ImageLoadTask extends BaseAsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Decodes the first path at the screen-based width and byte limit using RGB_565, which
            // takes half the memory per pixel of ARGB_8888; no path gives null.
            return params != null && params.length > 0 ? BitmapDecoder
                    .decodeWithConfig(params[0], screenSize.targetWidth,
                            screenSize.maxBytes, Bitmap.Config.RGB_565)
                    : null;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            // Once the fragment is detached or the host activity destroyed, no view is added and the
            // bitmap is recycled instead.
            if (context != null && getActivity() != null
                    && !((BaseActivity) getActivity()).isDestroyed()) {
                if (bitmap != null) {
                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    ImageView photoView = new ImageView(context);
                    photoView.setImageBitmap(bitmap);
                    // Inserted at the front, matching the reverse walk in refreshImages.
                    mImageArea.addView(photoView, 0);
                    // Tapping any thumbnail reopens the picker rather than acting on that
                    // particular image.
                    photoView.setOnClickListener(new ImageClickListener(this, FeedbackFragment.this));
                    // Runs after addView, which gives the view the layout params that layoutImage
                    // reads.
                    layoutImage(width, height, photoView);
                    // The child count covers every thumbnail added so far, so the add button hides
                    // once maxImages are shown.
                    if(mImageArea.getChildCount() >= maxImages) {
                        mAddImage.setVisibility(View.GONE);
                    } else {
                        mAddImage.setVisibility(View.VISIBLE);
                    }
                }
            } else if (bitmap != null) {
                bitmap.recycle();
            }

        }

    }

    /**
     * Makes the thumbnail a square as tall as the image area, with 40 pixels of right margin,
     * cropped to fill; if the area has not been laid out yet its height, and so the square, is 0.
     */
    private void layoutImage(int width, int height, ImageView photoView) {
        if (photoView != null) {
            ViewGroup.LayoutParams vp = photoView.getLayoutParams();
            vp.width = vp.height = mImageArea.getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(vp);
            params.setMargins(0, 0, 40, 0);
            photoView.setLayoutParams(params);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

}
