package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.eldarix.lele.R;

import java.util.ArrayList;

/**
 * The app's AlertDialogs. The callback's flags decide whether the dialog can be cancelled and
 * whether it has a cancel button; its methods receive the answer.
 */
public class DialogUtil {

    /** Request code of a gallery pick; the picked image comes back as the result's data uri. */
    static final int REQUEST_PICK_PHOTO = 1101;
    /** Request code of a camera shot; the photo is in the picker's file. */
    static final int REQUEST_TAKE_PHOTO = 1102;

    /** A message with OK, and cancel when the callback asks for it; the dialog is shown. */
    public static Dialog showDialog(Activity activity, final DialogCallback callback, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        });
        return show(builder, callback);
    }

    /** Asks to confirm a deletion. */
    public static Dialog showDialog(Activity activity, DialogCallback callback) {
        return showDialog(activity, callback, activity.getString(R.string.delete));
    }

    /** A list of actions; the chosen index goes to onAction. */
    public static void showActionDialog(Activity activity, final DialogCallback callback,
            ArrayList<String> actions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(actions.toArray(new String[actions.size()]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAction(which);
                    }
                });
        show(builder, callback);
    }

    /** A text field holding value; OK hands the text to onValue. */
    public static void showInputDialog(Activity activity, final DialogCallback callback,
            String title, String value) {
        final EditText input = new EditText(activity);
        input.setText(value);
        input.setSelection(input.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(input);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onValue(input.getText().toString());
            }
        });
        show(builder, callback);
    }

    public static void showPhotoPicker(Activity activity, PhotoPicker picker) {
        showPhotoPicker(activity, picker, R.string.select_picture);
    }

    /**
     * Camera or gallery. The activity gets REQUEST_TAKE_PHOTO with the photo in picker.getFile(),
     * or REQUEST_PICK_PHOTO with the image's uri.
     */
    public static void showPhotoPicker(final Activity activity, final PhotoPicker picker, int title) {
        String[] items = {activity.getString(R.string.select_picture_camera),
                activity.getString(R.string.select_picture_album)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picker.newFile()));
                    activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
                }
            }
        });
        show(builder, new DialogCallback());
    }

    /** Colours the title divider of a shown date picker dialog in the app's orange. */
    public static void styleDatePicker(DatePickerDialog picker, Resources res) {
        View divider = picker.findViewById(res.getIdentifier("titleDivider", "id", "android"));
        if (divider != null) {
            divider.setBackgroundColor(res.getColor(R.color.leleorange));
        }
    }

    private static Dialog show(AlertDialog.Builder builder, final DialogCallback callback) {
        if (callback.showCancel) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onCancel();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCancelable(callback.cancelable);
        dialog.setCanceledOnTouchOutside(callback.cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
