/*
 * Stand-in for org.angmarch.views.NiceSpinner (the third-party "nice-spinner" view library,
 * not served by the registries used here). Own code written from the app's callers: a TextView
 * that shows the selected entry; a click opens the entries as a list dialog, and picking one sets
 * the text and the selected index and calls the OnItemSelectedListener.
 * Members: (Context, AttributeSet) constructor, attachDataSource, setOnItemSelectedListener,
 * setSelectedIndex.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private final List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void attachDataSource(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        setSelectedIndex(0);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setSelectedIndex(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        setText(mItems.get(position));
    }

    private void showDropDown() {
        if (mItems.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(mItems.toArray(new String[mItems.size()]), mSelectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AdapterView<?> list = ((AlertDialog) dialog).getListView();
                                dialog.dismiss();
                                setSelectedIndex(which);
                                if (mOnItemSelectedListener != null) {
                                    mOnItemSelectedListener.onItemSelected(list, NiceSpinner.this, which, which);
                                }
                            }
                        })
                .show();
    }
}
