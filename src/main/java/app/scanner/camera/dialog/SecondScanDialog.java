/*
 * Shows a borderless dialog for SecondScann. The type chosen at construction picks the buttons: 0
 * shows OK alone, 1 shows Yes and No, and other values leave the layout's default visibility. The
 * message and type are only stored in the constructor and applied in onCreate, once the dialog is
 * shown. Yes or No writes the static SecondScann.exitChoice before the dialog closes, so the
 * choice stays readable after this object is gone.
 */
package app.scanner.camera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.cameraapp.R;
import com.zenviren.cameraapp.scanner_two.SecondScann;

public class SecondScanDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public ImageView yesButton, noButton, okButton;
    public TextView messageView;
    public String message;
    public int type;

    public SecondScanDialog(Activity context, int t, String m) {
        super(context);
        this.activity = context;
        this.type = t;
        this.message = m;
    }

    /**
     * Yes stores 1 and No stores 0 in SecondScann.exitChoice, while OK leaves it unchanged. Every
     * path ends in dismiss().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                SecondScann.exitChoice = 1;
                dismiss();
                break;
            case R.id.btn_no:
                SecondScann.exitChoice = 0;
                dismiss();
                break;
            case R.id.btn_ok:
                dismiss();
                break;
        }
        // Executes for every click, matched or not, so any view using this listener closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sc_2_custom_dialog);
        // Clearing the window background leaves only the custom layout visible, with no default
        // dialog box behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        okButton = findViewById(R.id.btn_ok);
        messageView = findViewById(R.id.txt_dia);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        messageView.setText(message);
        if (type == 0) {
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }
    }
}
