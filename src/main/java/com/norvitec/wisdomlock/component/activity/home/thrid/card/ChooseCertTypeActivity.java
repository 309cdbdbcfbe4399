/*
 * Offers three certificate kinds. Each one starts its add screen and then finishes this chooser,
 * so leaving the add screen does not return here.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * Opened by the card bag's "添加证件": choose the kind of certificate, then its add screen.
 */
public class ChooseCertTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cert_type);
        setTitle("添加证件");
        fullScreen(findViewById(R.id.status_bar_layout), R.color.card_bg);
        cardTitle(findViewById(R.id.status_bar_layout), findViewById(R.id.base_title_rl), R.color.card_bg);
        findViewById(R.id.bank_card_tv).setOnClickListener(v -> open(AddCardActivity.class));
        findViewById(R.id.id_card_tv).setOnClickListener(v -> open(AddCardIdActivity.class));
        findViewById(R.id.car_card_tv).setOnClickListener(v -> open(AddCardCarActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Finishing right after the start takes the chooser off the back stack.
        finish();
    }
}
