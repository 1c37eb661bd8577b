/*
 * Stand-in for io.github.xudaojie.qrcodelib.CaptureActivity (a third-party QR/barcode camera
 * scanner library, not served by the registries used here; base class of
 * com.talmevan.hyuu.function.BarCodeActivity). The camera is a device, so this plain Activity
 * takes its place: a text field (id android.R.id.edit) where the code is entered and a button
 * (id android.R.id.button1) that hands the text to handleResult(String), as the camera decoder
 * would. restartPreview() makes it ready for the next code (clears the field).
 */
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class CaptureActivity extends Activity {

    private EditText mCodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mCodeView = new EditText(this);
        mCodeView.setId(android.R.id.edit);
        mCodeView.setSingleLine(true);
        layout.addView(mCodeView);
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResult(mCodeView.getText().toString());
            }
        });
        layout.addView(button);
        setContentView(layout);
    }

    /** Receives the code that was read (the entered text, possibly empty). */
    protected abstract void handleResult(String resultString);

    protected void restartPreview() {
        mCodeView.setText("");
    }
}
