/*
 * Shows a borderless message dialog whose buttons depend on type: 0 shows only OK, 1 shows Yes and
 * No, and any other value keeps the visibility the layout declares. The constructor only stores
 * type and message. Views are looked up and filled in onCreate, which the platform runs when the
 * dialog is first shown. A click writes the answer to the static SaveShareActivity.exitChoice
 * before dismissing, so the value outlives this dialog.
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
import com.zenviren.cameraapp.scanner_two.SaveShareActivity;

public class SaveShareDialog extends Dialog implements View.OnClickListener{
    public Activity activity;
    public ImageView yesButton,noButton,okButton;
    public TextView messageView;
    public String message;
    public int type;



    public SaveShareDialog(Activity context,int t,String m){
        super(context);
        this.activity=context;
        this.type=t;
        this.message=m;
    }

    /**
     * Yes sets SaveShareActivity.exitChoice to 1 and No sets it to 0, while OK keeps the
     * previous value. Each branch dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                SaveShareActivity.exitChoice = 1;
                dismiss();
                break;
            case R.id.btn_no:
                SaveShareActivity.exitChoice = 0;
                dismiss();
                break;
            case R.id.btn_ok:

                dismiss();
                break;
        }

        // Runs after every case, so a click on any view wired to this listener closes the dialog,
        // whether or not its id matched a case.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sc_2_custom_dialog);
        // A transparent window background lets only the layout's own shapes show, without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yesButton =  findViewById(R.id.btn_yes);
        noButton =  findViewById(R.id.btn_no);
        okButton =  findViewById((R.id.btn_ok));
        messageView=findViewById(R.id.txt_dia);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        messageView.setText(message);
        if (type==0)
        {
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
        else if (type==1)
        {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }


    }

}
