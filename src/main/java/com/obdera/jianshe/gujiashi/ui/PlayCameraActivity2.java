/*
 * Drives a photo upload screen. A click starts the camera, which writes into a new file under the
 * image folder; the result shows a scaled preview and reveals the upload controls. Upload
 * compresses the file, then posts it with Volley. The photo field links these steps: takePhoto
 * sets it, and onActivityResult and upload read it. A progress dialog stays up from the start of
 * compression until the post succeeds or either step fails; success then swaps the result area for
 * the continue button, whose click closes the screen.
 */
package com.obdera.jianshe.gujiashi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyErrorHelper;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.ToastUtils;
import com.obdera.jianshe.gujiashi.R;
import com.obdera.jianshe.gujiashi.data.CompressCallback;
import com.obdera.jianshe.gujiashi.data.ImageCompressor;
import com.obdera.jianshe.gujiashi.ui.widget.ProgressDialogHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 拍照上传: takes a photo with the system camera, shows it, retakes it, compresses and uploads it
 * (the JPEG as the body of a POST to the extra uploadPicPath), then goes back to studying.
 */
public class PlayCameraActivity2 extends Activity implements View.OnClickListener {

	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int TAKE_PHOTO = 1;

	/**
	 * Taken from the intent's uploadPicPath extra; the POST goes here.
	 */
	private String uploadPicPath;
	private File photo;
	private ImageView pointView;
	private ImageView pictureView;
	private View cameraButton;
	private View resultLayout;
	private View continueButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_camera_layout);
		uploadPicPath = getIntent().getStringExtra("uploadPicPath");
		pointView = (ImageView) findViewById(R.id.ivPoint);
		pictureView = (ImageView) findViewById(R.id.iv_picture);
		cameraButton = findViewById(R.id.playCameraButton);
		resultLayout = findViewById(R.id.camera_Relative_result);
		continueButton = findViewById(R.id.camera_continue_sudy);
		cameraButton.setOnClickListener(this);
		findViewById(R.id.reset_playCameraButton).setOnClickListener(this);
		findViewById(R.id.upPicture).setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Retaking makes a new file and leaves the earlier photo on disk.
		if (id == R.id.playCameraButton || id == R.id.reset_playCameraButton) {
			takePhoto();
		} else if (id == R.id.upPicture) {
			upload();
		} else if (id == R.id.camera_continue_sudy) {
			finish();
		}
	}

	private void takePhoto() {
		// Named by the current time in milliseconds, so each shot gets its own file.
		photo = new File(ModelApplication.imageDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		photo.getParentFile().mkdirs();
		// The authority must match a FileProvider declared in the manifest as the package name
		// plus ".fileprovider".
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
		// The camera writes the full image into the file, so the returned intent is not read; the
		// camera needs write permission on the uri to do so.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
				.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, TAKE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that left no bytes in the file is ignored, so the screen stays as it was.
		if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && photo.length() > 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of each side: a 4000×3000 photo previews at 1000×750.
			options.inSampleSize = 4;
			try (FileInputStream in = new FileInputStream(photo)) {
				pictureView.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
			} catch (IOException e) {
				return;
			}
			pointView.setVisibility(View.GONE);
			cameraButton.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}
	}

	private void upload() {
		// Hidden again in each failure callback and after a successful post.
		ProgressDialogHelper.showProgress(this, getString(R.string.global_uploading));
		new ImageCompressor(this).compress(photo.getPath(), new CompressCallback() {
			@Override
			public void onSuccess(File file) {
				post(file);
			}

			@Override
			public void onError(String message) {
				ProgressDialogHelper.hideProgress(PlayCameraActivity2.this);
				ToastUtils.show(PlayCameraActivity2.this, message);
			}
		});
	}

	private void post(final File file) {
		StringRequest request = new StringRequest(Request.Method.POST, uploadPicPath, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ProgressDialogHelper.hideProgress(PlayCameraActivity2.this);
				// Upload done: the result area gives way to the continue button.
				resultLayout.setVisibility(View.GONE);
				continueButton.setVisibility(View.VISIBLE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressDialogHelper.hideProgress(PlayCameraActivity2.this);
				ToastUtils.show(PlayCameraActivity2.this, VolleyErrorHelper.getMessage(error, PlayCameraActivity2.this));
			}
		}) {
			@Override
			public String getBodyContentType() {
				return "image/jpeg";
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				// Reads the whole compressed file into memory as the body.
				byte[] bytes = new byte[(int) file.length()];
				try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
					in.readFully(bytes);
					return bytes;
				} catch (IOException e) {
					// Volley lets getBody throw only AuthFailureError, so read failures are
					// wrapped in it.
					throw new AuthFailureError("cannot read " + file, e);
				}
			}
		};
		// Queued on the application's shared request queue under this screen's tag.
		BaseApplication.getInstance().addToRequestQueue(request, "PlayCameraActivity2");
	}
}
