/*
 * Dialog button listener whose action is fixed by an integer given at construction; on click it
 * either asks again for the activity's storage permission or closes that activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.galnolix.allinonevideodownloader.MainActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;
    public DialogClickHandler(int kind,MainActivity activity){
        this.kind = kind;
        this.activity=activity;
    }
    // kind 0 requests the permission again, kind 1 closes the activity
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0:
                androidx.core.app.ActivityCompat.requestPermissions(activity,new String[]{activity.storagePermission}, activity.requestCode);
                break;
            case 1:
                dialog.dismiss();
                activity.finish();
                break;
            default:
                // Any other kind value is accepted by the constructor and fails only when a button
                // is clicked.
                throw new NullPointerException();
        }
    }
}
