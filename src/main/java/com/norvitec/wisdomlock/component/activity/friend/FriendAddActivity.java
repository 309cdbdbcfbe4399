/*
 * Lets the user find a person to add as a friend, either by typing a keyword or by scanning a QR
 * code whose text becomes the keyword. Both paths end in searchRequest, which sends a GET to the
 * user search endpoint; on success resetView parses the returned JSON array into a fresh adapter
 * whose item clicks open the detail screen. Scanning goes through startQrCode, which checks camera
 * and storage permissions, asks for consent in a dialog when they are missing, and starts the
 * scanner with request code 11002. onActivityResult puts the scanned text into the search box and
 * searches. Pull-to-refresh repeats the search; load-more is disabled.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.lcusky.tswj.R;
import com.release.alert.Alert;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.friend.SearchFriendAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FriendAddActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private EditText searchEt;
    private TextView searchBtn;
    private LinearLayout saoMaLlt,searchLlt;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Callers pass flag 1 to open the scanner as soon as the screen is built; any other value just
     * shows the search form.
     */
    public static void startAction(Activity context,int flag){
        Intent intent=new Intent(context,FriendAddActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        setTitle("添加亲友");
        initView();
    }

    private void initView() {
        searchEt=findViewById(R.id.search_et);
        searchLlt=findViewById(R.id.search_llt);
        searchBtn=findViewById(R.id.search_btn);
        saoMaLlt=findViewById(R.id.sao_ma_llt);
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refreshLayout);


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        saoMaLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQrCode();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRequest();
            }
        });
        // getExtras() is null when the intent carries no extras, so the flag is read only after
        // that check.
        if(getIntent().getExtras()!=null) {
                if(getIntent().getExtras().getInt("flag")==1){
                    startQrCode();
                }
        }
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more is turned off because a search returns one complete result list;
        // pull-to-refresh alone re-runs searchRequest.
        refreshLayout.setEnableLoadmore(false);
    }

    /**搜索好友请求*/
    void searchRequest(){
        // An empty keyword only warns, but it still ends any running refresh, so a pull gesture on
        // an empty box does not leave the spinner turning.
        String keyword=searchEt.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            ToastUtil.ToastMessage(this,"请输入搜索内容",ToastUtil.WARN);
            endRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        RequestUtil.getInstance().requestGET(this, "user/searchUserByAdd", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The response's data field is passed on as raw JSON text, and each success builds
                // a new adapter instead of updating the previous one.
                String info=data.optString("data");
                resetView(info);
                endRefresh();
            }
            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message,ToastUtil.WARN);
                endRefresh();
            }
        });
    }

    /**根据请求结果，处理View 的显示*/
    void resetView(String info){
        Gson ge= new Gson();
        // The TypeToken keeps the generic element type, so Gson returns a List of
        // SearchFriendEntity; the click listener later receives the bound entity as object and
        // casts it back.
        List<SearchFriendEntity> friendList = ge.fromJson(info, new TypeToken<List<SearchFriendEntity>>() {}.getType());
        SearchFriendAdapter adapter=new SearchFriendAdapter(FriendAddActivity.this,friendList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                SearchFriendEntity item=(SearchFriendEntity)object;
                FriendDetailActivity.startAction(FriendAddActivity.this, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**结束刷新*/
    private void endRefresh(){
        // Both finish calls run after every request outcome, whether a pull gesture, the button or
        // a scan started the search.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }catch (Exception e){

        }
    }

    private void startQrCode() {
        // All three permissions must already be held to open the scanner directly; otherwise the
        // user is first asked for consent in a dialog.
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        if (!CheckPermission.hasPermissions(this, list)) {
            //获取
            new Alert(this).builder(Alert.Type.NORMAL).setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以扫码二维码，是否同意并继续？")
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> list = new ArrayList<String>();
                            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            list.add(Manifest.permission.CAMERA);
                            // The scanner opens here only when requestPermissions returns true;
                            // request code 11003 routes the system's later answer to
                            // onRequestPermissionsResult.
                            if (CheckPermission.requestPermissions(FriendAddActivity.this, list, 11003)){
                                Intent intent = new Intent(FriendAddActivity.this,
                                        CaptureActivity.class);
                                startActivityForResult(intent, 11002);
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 11002);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of grantResults is checked. On a grant, startQrCode runs again and
        // re-checks all three permissions before opening the scanner; case 11004 behaves the same
        // with a storage-specific message.
        switch (requestCode) {
            case 11003:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //启动获取权限
                    startQrCode();
                } else {

                    Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            case 11004:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //启动获取权限
                    startQrCode();
                } else {

                    Toast.makeText(this, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful scan (code 11002 with RESULT_OK) is handled; the text stored under
        // qr_scan_result replaces the search box content and the search runs at once.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            searchEt.setText(scanResult);
            searchRequest();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        searchRequest();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
