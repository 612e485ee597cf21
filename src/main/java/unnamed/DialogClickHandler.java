package unnamed;

import android.content.DialogInterface;

import com.galnolix.allinonevideodownloader.MainActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Must be a MainActivity; both branches cast it, so any other type throws ClassCastException
     * on click.
     */
    public final Object activity;
    public DialogClickHandler(int kind,Object activity){
        this.kind = kind;
        this.activity=activity;
    }
    // kind 0 requests the permission again, kind 1 closes the activity
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0:
                androidx.core.app.ActivityCompat.requestPermissions(((MainActivity) activity),new String[]{((MainActivity) activity).storagePermission}, ((MainActivity) activity).requestCode);
                break;
            case 1:
                dialog.dismiss();
                ((MainActivity) activity).finish();
                break;
            default:
                // A kind other than 0 or 1 is not rejected at construction and fails only here, on
                // the first click.
                throw new NullPointerException();
        }
    }
}
