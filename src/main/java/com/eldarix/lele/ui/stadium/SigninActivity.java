/*
 * Composes a stadium sign-in with text and up to eight photos, then uploads it. Photos come back
 * through onActivityResult, either as the loader's file (request 1102) or as a content Uri
 * resolved to a path (request 1101). Their paths feed the grid adapter. The save menu item sends
 * the user id, text, stadium id and every photo file, and SigninCallback is given this activity.
 * finishWithResult ends the screen with RESULT_OK so the opener can refresh.
 */
package com.eldarix.lele.ui.stadium;

import app.ui.DialogUtil;
import app.ui.ExternalApi;
import app.ui.ImageUtils;
import com.loopj.android.http.RequestParams;
import app.ui.SelectedPhotosAdapter;
import app.ui.SigninCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.SimpleActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SigninActivity extends SimpleActivity implements View.OnClickListener{
	
	private GridView photoGrid;
	private List<String> photoPaths;
	private SelectedPhotosAdapter photoAdapter;
	private ImageButton addPictureButton;
	private EditText contentEdit;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Taken from the "stadiumId" int extra, which StadiumDetailsActivity puts in the intent
	 * bundle.
	 */
	private int stadiumId;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);
		getSupportActionBar().setTitle(R.string.kuangren_signin);
		contentEdit = (EditText) findViewById(R.id.txt_content);
		addPictureButton = (ImageButton) findViewById(R.id.btn_add_picture);
		addPictureButton.setOnClickListener(this);
		photoGrid = (GridView) findViewById(R.id.gv_photos);
		photoPaths = new ArrayList<String>();
		photoAdapter = new SelectedPhotosAdapter(this, photoPaths);
		photoGrid.setAdapter(photoAdapter);
		stadiumId = getIntent().getExtras().getInt("stadiumId");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.post_show, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.btn_save:
			submitSignin();
			break;
		}
		// Falls through to the superclass even after saving, so the return value always comes from
		// the parent handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1102:
	    	if (resultCode == RESULT_OK) {
				// An absent or zero-length file is skipped, leaving the list and the grid
				// unchanged.
				if (getLoader().getFile() != null && getLoader().getFile().length() > 0) {
					photoPaths.add(getLoader().getFile().getAbsolutePath());
					loader = null;
					photoAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 1101:
			if (resultCode == RESULT_OK) {
				Uri imageUri = data.getData();
				String path = ImageUtils.getPathFromUri(this, imageUri);
				photoPaths.add(path);
				photoAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
	private void submitSignin() {
		progressDialog = ProgressDialog.show(this, null, "正在上传...", true);
		RequestParams requestParams = new RequestParams();
		requestParams.put("user_id", String.valueOf(AppContext.getInstance().getLoginUser().getId()));
		requestParams.put("content", contentEdit.getText().toString());
		requestParams.put("stadium_id", String.valueOf(stadiumId));
		File file;
		// Each file is keyed by its own path; a photo whose file cannot be opened is left out,
		// while the rest are still sent.
		for(String path: photoPaths) {
			file = new File(path);
			try {
				requestParams.put(path, file);
			}catch (FileNotFoundException e) {
			}
		}
		ExternalApi.getExternal("stadiums/signin", requestParams, new SigninCallback(this));
	}

	public static ProgressDialog getProgressDialog(SigninActivity context) {
		return context.progressDialog;
	}
	
	public static void finishWithResult(SigninActivity context) {
		context.closeWithResult();
	}

	private void closeWithResult() {
		// RESULT_OK tells StadiumDetailsActivity, which opened this screen with request 1004, to
		// reload its details.
		this.setResult(RESULT_OK);
    	this.finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_add_picture:	
			if(canAddPhoto()) {
				DialogUtil.showPhotoPicker(this, getLoader(), R.string.login_select_avatar);
			}
			break;
		}
	}

	private boolean canAddPhoto() {
		// Checked before the picker opens, and each pick adds at most one path, so the list stops
		// at eight.
		if(photoPaths.size() == 8) {
			Toast.makeText(this, "最多选择8张图片", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	
}
