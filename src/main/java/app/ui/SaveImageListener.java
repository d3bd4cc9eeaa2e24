/*
 * Volley callback that saves a downloaded bitmap as a PNG in the shared Pictures directory and
 * reports the outcome in a short toast: 图片已保存到手机相册 on success, and 保存失败 when writing throws
 * IOException or the download itself fails.
 */
package app.ui;

import com.android.volley.toolbox.ImageLoader;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

import java.io.IOException;
import java.util.UUID;

public class SaveImageListener implements ImageLoader.ImageListener {
	final ViewPagerActivity activity;
	public SaveImageListener(ViewPagerActivity act){
		activity = act;
	}
	
	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
		Bitmap bmp = response.getBitmap();
		// An interim response carries no bitmap yet; the loaded one follows in a second call.
		if (bmp == null) {
			return;
		}
		
		try {
			String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
			// A random UUID name keeps repeated saves of the same image from overwriting each
			// other.
			String fileName =  UUID.randomUUID() + ".png";
			
			String newImage = savePath + "/" + fileName;
			
			ImageUtils.savePng(activity, newImage, bmp, 100);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			// Returning here keeps the success toast below from also showing after a failed write.
			return;
		}
		
		Toast.makeText(activity, "图片已保存到手机相册", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}
}
