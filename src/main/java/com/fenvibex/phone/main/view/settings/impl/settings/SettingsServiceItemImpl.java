/*
 * One page of the service carousel. It reads an image link and a page index from its arguments,
 * loads the image into its ImageView with Picasso, and shows one of three resource texts with a
 * leading run coloured red. The index chooses both the text and how many leading characters get
 * the colour.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.squareup.picasso.Picasso;

public class SettingsServiceItemImpl extends AbsBaseView {
    ImageView imageView;
    TextView txtView;
    /**
     * Defaults used when no arguments are passed: no link, so no image, and the first page's text.
     */
    private String linkImage = null;
    private int position = 0;

    @Override
    protected void init() {
        // Without arguments, the defaults below the class fields stay in force.
        if (getArguments() != null) {
            linkImage = getArguments().getString("LINK_IMAGE");
            position = getArguments().getInt("POSITION");
        }
        imageView = view.findViewById(R.id.ImgSettingService);
        txtView = view.findViewById(R.id.txtSetting);
        Picasso.get().load(linkImage).into(imageView);
        // A single span object is enough, because only one case of the switch runs.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // Positions other than 0 to 2 set no text, so the TextView keeps whatever the layout gives
        // it.
        switch (position){
            case 0:
                SpannableString firstString = new SpannableString(getString(R.string.settings_service_text1));
                // Colours characters 0 to 9 (the end index 10 is exclusive), so the resource text
                // must be at least 10 characters long or setSpan throws.
                firstString.setSpan(foregroundColorSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtView.setText(firstString);
                break;
            case 1:
                SpannableString secondString = new SpannableString(getString(R.string.settings_service_text2));
                // Colours the first 15 characters, so this text needs at least 15.
                secondString.setSpan(foregroundColorSpan, 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtView.setText(secondString);
                break;
            case 2:
                SpannableString thirdString = new SpannableString(getString(R.string.settings_service_text3));
                // Colours the first 23 characters, so this text needs at least 23.
                thirdString.setSpan(foregroundColorSpan, 0, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtView.setText(thirdString);
                break;
        }
    }

    @Override
    public void onBackView(Bundle data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_layout_service_item;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
