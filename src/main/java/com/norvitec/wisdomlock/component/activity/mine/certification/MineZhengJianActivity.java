/*
 * Lists the user's document types (ID card, driving licence, vehicle licence and membership card)
 * as a grid of tiles, each with its icon. Only a tap on the first tile, the ID card, opens
 * MineShengFenCardActivity, and the other tiles do nothing.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcusky.tswj.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.mine.MineZhengJianAdapter;
import com.norvitec.wisdomlock.model.bean.mine.ZhengJianTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件
 */
public class MineZhengJianActivity extends BaseActivity {
    static final String TAG = "MineZhengJianActivity";
    private RecyclerView recyclerView;
    private int chooseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_zheng_jian);

        setTitle("我的证件");
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        List<ZhengJianTypeEntity> beanList = new ArrayList<>();
        beanList.add(new ZhengJianTypeEntity("身份证",R.mipmap.shenfenzheng_icon));
        beanList.add(new ZhengJianTypeEntity("驾驶证",R.mipmap.jiashizheng_icon));
        beanList.add(new ZhengJianTypeEntity("行驶证",R.mipmap.xingshizheng_icon));
        beanList.add(new ZhengJianTypeEntity("会员卡",R.mipmap.huiyuanka_icon));
        MineZhengJianAdapter mineZhengJianAdapter = new MineZhengJianAdapter(this, beanList);
        // Four columns, so the four entries fill a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        mineZhengJianAdapter.setItemClickListener(new OnItemClickListener<ZhengJianTypeEntity>() {
            @Override
            public void onItemClick(View view, ZhengJianTypeEntity data, int position) {
                // Position 0 matches the ID card only because that entry is added to beanList
                // first; reordering the list changes which tile opens the card screen.
                if (position==0){
                    startActivity(new Intent(MineZhengJianActivity.this,MineShengFenCardActivity.class));
                }
            }
        });

        recyclerView.setAdapter(mineZhengJianAdapter);



    }
}
