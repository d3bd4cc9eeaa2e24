/*
 * Shows a dialog that carries the message passed to the constructor (kept in the arguments). The dialog is built by
 * DialogUtil with a DialogFragmentCallback that points back at this fragment.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

@SuppressLint("ValidFragment")
public class ErrorDialogFragment extends DialogFragment{

    private String message;
    public ErrorDialogFragment(){
    }

    public ErrorDialogFragment(String message){
        this.message=message;
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated by the system through the no-argument constructor: the message comes back from the arguments.
        message = getArguments() == null ? message : getArguments().getString("message");
        // Passes true and false as the callback's cancelable and autoClose arguments.
        Dialog dialog = DialogUtil.showDialog(getActivity(), new DialogFragmentCallback(this, true, false),message);
        return dialog;
    }
}
