/*
 * Lets the user pick device pictures up to a cap. A caller launches it through start with the
 * already chosen paths and the cap. onCreate checks them, then LoadAlbumTask reads the media store
 * off the main thread, keeps decodable images and reuses the preselected AlbumImage objects so the
 * adapter marks them. Grid clicks toggle selection through the adapter and refresh the count on
 * the finish button. The finish button returns the chosen paths under extra_path with result code
 * 39, and the adapter is resumed on start, reset on stop and released on destroy.
 */
package com.dortefen.moneybox.ui.feedback.selectpic;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.network.task.BackgroundTask;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.RequestLoadingView;
import com.dortefen.moneybox.ui.custom.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

@SuppressWarnings("deprecation")
public class CameraAlbumActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ArrayList<String> imagePaths;
	private int maxSize;
	private Button finishButton;
	private int selectedCount;
	private RequestLoadingView loadingView;
	private TitleView titleView;
	private AlbumAdapter adapter;
	private GridView gridView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_camera_album);

		imagePaths = getIntent().getStringArrayListExtra("extra_path");
		maxSize = getIntent().getIntExtra("max_album_size", -1);

		// maxSize defaults to -1, so a missing cap makes any list, even an empty one, fail this
		// check and close the screen; a list longer than the cap also closes it.
		if (imagePaths == null || imagePaths.size() > maxSize) {
			finish();
			return;
		}

		// The count starts at the preselected number, so the button label is right before the
		// album has loaded.
		selectedCount = this.imagePaths.size();

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);

		titleView = (TitleView) findViewById(R.id.title_layout);
		titleView.setTitleText(R.string.select_pictrue);
		this.setTitleView(titleView);

		finishButton = (Button) findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(this);

		loadingView = (RequestLoadingView) findViewById(R.id.request_loading);
		loadingView.showLoading();
		new LoadAlbumTask().execute(new Void[0]);
	}

	/**
	 * Puts the paths and cap under the keys onCreate reads; the result comes back to the
	 * fragment's onActivityResult with requestCode.
	 */
	public static  void start(Fragment fragment, ArrayList<String> preSelect, int maxSize, int requestCode) {
		FragmentActivity hostActivity = fragment.getActivity();
		Intent it = new Intent(hostActivity, CameraAlbumActivity.class);
		it.putExtra("extra_path", preSelect);
		it.putExtra("max_album_size", maxSize);
		fragment.startActivityForResult(it, requestCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (adapter != null) {
			adapter.resume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (adapter != null) {
			adapter.reset(false);
		}
	}

	@Override
	protected void onDestroy() {
		// The grid is hidden and emptied before the adapter is released and dropped, so no cell
		// stays bound to it.
		super.onDestroy();
		if (adapter != null) {
			gridView.setVisibility(View.GONE);
			gridView.removeAllViewsInLayout();
			adapter.release();
			adapter = null;
		}
	}

	/**
	 * Has no equals or hashCode, so lists match entries by identity; imageId stays null for a
	 * preselected path that the media scan never meets.
	 */
	public static class AlbumImage {
		String imageId, imagePath;

		@Override
		public String toString() {
			return "ImageImg [imageId=" + imageId + ", imagePath=" + imagePath
					+ "]";
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		this.updateFinishButton();
	}

	/**
	 * The count appears in parentheses only when at least one image is selected, e.g. 2 selected
	 * gives 完成(2).
	 */
	private void updateFinishButton(){
		if (this.selectedCount>0){
			this.finishButton.setText("完成("+String.valueOf(this.selectedCount)+")");
		} else {
			this.finishButton.setText("完成");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the holder set as the tag in AlbumAdapter.getView, and the adapter's returned size
		// becomes the button count.
		AlbumAdapter.ViewHolder holder = (AlbumAdapter.ViewHolder) view
				.getTag();
		if (holder != null) {
			this.selectedCount = adapter.toggleSelection(holder);
			this.updateFinishButton();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.finish_btn) {
			// With no adapter, because the album failed to load, the screen closes without setting
			// a result.
			if (adapter != null) {
				ArrayList<String> tempList = new ArrayList<String>();
				for (AlbumImage tempImage : adapter
						.getSelectedImages()) {
					tempList.add(tempImage.imagePath);
				}
				// The launching intent is reused, so max_album_size goes back as well, and
				// extra_path is replaced by the new list.
				Intent intent = getIntent();
				intent.putExtra("extra_path",
						tempList);
				setResult(39, intent);
			}
			finish();
		}
	}

	private class LoadAlbumTask extends BackgroundTask<Void, Void, Object[]> {

		@Override
		protected void onPostExecute(Object[] results) {
			// A screen left while loading shows nothing; onDestroy has already run.
			if (isDestroyed()) {
				return;
			}
			showAlbum(results);
		}

		@Override
		protected void onPreExecute() {
			loadingView.showLoading();
		}

		// Returns null when the media store gives no cursor or no rows.
		@Override
		protected Object[] doInBackground(Void... voids) {
			// Preselected paths are wrapped first so the scan can reuse these objects; paths the
			// scan never meets stay in selects, still count toward the cap and are returned on
			// finish.
			LinkedList<AlbumImage> selects = new LinkedList();
			for (String path : imagePaths) {
				AlbumImage tempImage = new AlbumImage();
				tempImage.imagePath = path;
				selects.add(tempImage);
			}
			ArrayList<AlbumImage> images = new ArrayList<AlbumImage>();
			String[] proj = { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA };
			Cursor mCursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null,
					null, MediaStore.Images.Media._ID + " DESC");
			try {
				if (mCursor == null || !mCursor.moveToFirst()) {
					return null;
				}
				int colId = mCursor
						.getColumnIndex(MediaStore.Images.Media._ID);
				int colImage = mCursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				do {
					String imageId = mCursor.getString(colId);
					String imagePath = mCursor.getString(colImage);
					// isValidImage decodes only the bounds, so each row costs a file read but no
					// pixel memory.
					if (isValidImage(imagePath)) {
						AlbumImage temp = null;
						for (AlbumImage sel : selects) {
							if (imagePath.equals(sel.imagePath)) {
								temp = sel;
								break;
							}
						}
						if (temp == null) {
							temp = new AlbumImage();
						}

						temp.imageId = imageId;
						temp.imagePath = imagePath;
						images.add(temp);
					}

					// The check follows the add, so scanning stops once 701 images are collected
					// and the grid never holds more than that.
					if (images.size() > 700) {
						break;
					}
				} while (mCursor.moveToNext());

			} catch (Exception e) {
				// A failed read still returns what was collected so far.
			} finally {
				if (mCursor != null) {
					mCursor.close();
				}
			}
			return new Object[] { images, selects };
		}

		private boolean isValidImage(String path) {
			boolean valid = false;
			File file = new File(path);
			if (file.exists()) {
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				// A bounds-only decode leaves outWidth and outHeight at -1 when the file can't be
				// decoded, so those values mark files that are not images.
				valid = !options.mCancel && options.outWidth != -1
						&& options.outHeight != -1;
			}

			return valid;
		}

		protected void showAlbum(Object[] values) {
			loadingView.hideAll();

			// null comes from doInBackground when the store returned no rows; the message follows
			// the external storage state and defaults to the no-pictures text.
			if (values == null) {
				int resId = R.string.camera_album_no_pic;
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_REMOVED)) {
					resId = R.string.camera_album_no_sd;
				} else if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_SHARED)) {
					resId = R.string.assistant_info_error_camera_sdcardshared;
				} 
				Toast.makeText(CameraAlbumActivity.this,
						getResources().getText(resId), Toast.LENGTH_LONG).show();
				gridView.setVisibility(View.GONE);
			} else {
				// The casts rely on doInBackground's order, images first and selects second; a
				// scan whose rows all fail isValidImage lands here with an empty list and shows an
				// empty grid instead of the message.
				ArrayList<AlbumImage> images = (ArrayList<AlbumImage>) values[0];
				LinkedList<AlbumImage> selected = (LinkedList<AlbumImage>) values[1];
				adapter = new AlbumAdapter(
						CameraAlbumActivity.this, images, selected, maxSize, gridView);
				gridView.setAdapter(adapter);
			}
		}

	}
}
