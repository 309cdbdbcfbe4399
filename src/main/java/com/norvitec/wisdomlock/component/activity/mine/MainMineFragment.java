/*
 * Shows the signed-in user's profile tab: avatar, name, ID, phone, points, a verification label,
 * rows that depend on the user's roles, an unread-message badge, and entries that open other
 * screens. The unread count is requested once in onCreate and then updated through BoundEvent on
 * EventBus. User info is fetched on resume, stored with LoginInfo.setLoginInfo and then drawn by
 * refreshInfo. Views come from two places: the generated ButterKnife binder (click handlers and a
 * few fields) and findViewById in initView (the rest). Scanning a QR code looks up a user by the
 * scanned text, and choosing an avatar crops it square, uploads it, saves its URL on the profile
 * and reloads user info; both flows, like the update check, may first go through a runtime
 * permission request and resume in onRequestPermissionsResult.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.ErWeiMaShowActivity;
import com.lcusky.tswj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.release.alert.Alert;
import com.norvitec.wisdomlock.component.activity.friend.FriendDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardBagActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.AgencyApplyActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.ApplyHallActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineCertificationActivity;
import com.norvitec.wisdomlock.component.activity.mine.connectSet.ConnectSettingActivity;
import com.norvitec.wisdomlock.component.activity.mine.house.OwnerManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.MyOrderActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.SafeActivity;
import com.norvitec.wisdomlock.component.event.BoundEvent;
import com.norvitec.wisdomlock.component.event.login.LoginEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.BoundUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.GlideEngine;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;
import com.norvitec.wisdomlock.utils.updateApp.UpdateAppUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MainMineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainMineFragment extends Fragment {

    /**
     * These are assigned by findViewById in initView, only on the first inflate; the ButterKnife
     * binder neither sets nor clears them.
     */
    ImageView ivBack;
    TextView txtTitle;
    SimpleDraweeView userPicIv;
    TextView userNameTv;
    TextView userIdTv;
    ImageView myErweimaIv;
    TextView phoneTv;
    TextView cityTv;
    LinearLayout mineFunction1;
    LinearLayout mineFunction2;
    LinearLayout mineFunction3;
    LinearLayout mineFunction4;
    LinearLayout mineFunction5;
    LinearLayout mineFunction6;
    LinearLayout mineFunction7;
    LinearLayout mineFunction8;
    LinearLayout mineFunction12;
    LinearLayout mineFunction13;
    LinearLayout mineFunction11;


    /**
     * These five are set by the generated binder on every bind and set to null on unbind, unlike
     * the fields above.
     */
    View line_view1;
    View line_view2;
    LinearLayout card_bag_ll;
    TextView auth_state_tv;
    TextView count_tv;
    TextView integral_tv;

    // UPDATE
    private static final int UPDATE = 103;
    private static final int UPLOAD_IMAGE = 100;
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for the camera and storage request made from startQrCode;
     * onRequestPermissionsResult matches it to retry startQrCode.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * Becomes true once startQrCode has to ask the system for permissions. The onResume that
     * follows the request skips requestUserInfo and sets it back.
     */
    boolean isQuanxian = false;
    View rootView;
    /**
     * Replaced on every onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    public MainMineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MainMineFragment.
     */
    public static MainMineFragment newInstance() {
        // The arguments bundle is empty; nothing in this fragment reads its arguments.
        MainMineFragment fragment = new MainMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the unread count once per fragment creation. The reply may arrive before or
        // after the view is bound, which is why setCount checks count_tv.
        loadCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView happens only on the first inflate. A reused rootView skips it, but is bound and
        // registered again, as onDestroyView undid both.
        if (rootView == null) {
            // First inflate: bind and register first, then run initView, which reads rootView.
            rootView = inflater.inflate(R.layout.fragment_main_mine, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initView();
        } else {
            // A retained rootView can still be attached to the previous container. It is removed
            // first, because adding a view that already has a parent throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            // EventBus throws when the same subscriber is registered twice, so this depends on
            // onDestroyView having unregistered it.
            EventBus.getDefault().register(this);
        }
        return rootView;

    }

    private void initView() {
        // The field types must match the view types in fragment_main_mine, otherwise this throws
        // ClassCastException.
        ivBack = rootView.findViewById(R.id.iv_back);
        txtTitle = rootView.findViewById(R.id.txtTitle);
        userPicIv = rootView.findViewById(R.id.user_pic_iv);
        userNameTv = rootView.findViewById(R.id.user_name_tv);
        userIdTv = rootView.findViewById(R.id.user_id_tv);
        myErweimaIv = rootView.findViewById(R.id.my_erweima_iv);
        phoneTv = rootView.findViewById(R.id.phone_tv);
        cityTv = rootView.findViewById(R.id.city_tv);
        mineFunction1 = rootView.findViewById(R.id.mine_function_1);
        mineFunction2 = rootView.findViewById(R.id.mine_function_2);
        mineFunction3 = rootView.findViewById(R.id.mine_function_3);
        mineFunction4 = rootView.findViewById(R.id.mine_function_4);
        mineFunction5 = rootView.findViewById(R.id.mine_function_5);
        mineFunction6 = rootView.findViewById(R.id.mine_function_6);
        mineFunction7 = rootView.findViewById(R.id.mine_function_7);
        mineFunction8 = rootView.findViewById(R.id.mine_function_8);

        mineFunction12 = rootView.findViewById(R.id.mine_function_12);
        mineFunction13 = rootView.findViewById(R.id.mine_function_13);
        mineFunction11 = rootView.findViewById(R.id.mine_function_11);
        card_bag_ll = rootView.findViewById(R.id.card_bag_ll);
        txtTitle.setText("我的");
        ivBack.setVisibility(View.GONE);
        myErweimaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR screen gets the current user's id, converted to a string by
                // ToolUtil.changeString.
                ErWeiMaShowActivity.startAction(getActivity(), ToolUtil.changeString(LoginInfo.getInstance().getLoginInfo().getId()));
            }
        });

        mineFunction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), MineCertificationActivity.class));
            }
        });
        mineFunction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice list receives a fixed menu bean under the extra key "bean", not one
                // picked from a list.
                NoticeMenuBean bean = new NoticeMenuBean(R.mipmap.ic_notice7, "系统信息", 0, 7);
                Intent intent = new Intent(getActivity(), NoticeListActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
        mineFunction3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), SysFeedbackActivity.class));
            }
        });
        mineFunction4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), AddressManagerActivity.class));
            }
        });
        mineFunction5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ConnectSettingActivity.class));
            }
        });
        mineFunction6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same update flow as mine_function_10 in click.
                checkUpdate();
            }
        });
        mineFunction7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), SafeActivity.class));
            }
        });

        mineFunction8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After confirmation this only posts TokenFailEvent; the sign-out itself is left
                // to whatever subscribes to that event.
                AlertUtil.AskDialog(getActivity(), "是否要退出登录？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        EventBus.getDefault().post(new TokenFailEvent());
                    }
                });
            }
        });
        // Both rows open agency screens. The row for mineFunction12 is shown or hidden by
        // refreshInfo according to idAnnualPersonnel.
        mineFunction11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), AgencyApplyActivity.class));
            }
        });
        mineFunction12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), ApplyHallActivity.class));
            }
        });
        card_bag_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), CardBagActivity.class));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded on every resume except the one after a camera/storage permission
        // request. That keeps the name, avatar and role rows current.
        if (!isQuanxian) {
            requestUserInfo();
        } else {
            isQuanxian = false;
        }
    }

    private void loadCount() {

        // The reply's data field is parsed into NotReadCountBean. A parse error or a failed
        // request hides the badge.
        RequestUtil.getInstance().requestPOST(getActivity(), "message/notReadMessageCount", null,
                true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            Log.e("result->", "" + result.toString());
                            NotReadCountBean bean = JsonUtil.parseJsonToBean(result.optString("data"), NotReadCountBean.class);
                            setCount(bean);

                        } catch (Exception e) {
                            count_tv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String result) {
                        count_tv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * count0 goes to BoundUtil and count7 drives the badge. A count of 0 or less hides it, 5 shows
     * "5", and 150 is capped to "99+". While the view is unbound, only BoundUtil is set.
     */
    private void setCount(NotReadCountBean bean) {
        BoundUtil.setBound(bean.getCount0());
        if (count_tv == null) {
            return;
        }
        if (bean.getCount7() > 0) {
            count_tv.setVisibility(View.VISIBLE);
            // A boundary example: 100 is above 99 and shows "99+", while 99 shows "99".
            if (bean.getCount7() > 99) {
                count_tv.setText("99+");
            } else {
                count_tv.setText(bean.getCount7() + "");
            }
        } else {
            count_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Called by the generated binder's debounced listeners for the six views it binds; any other
     * id falls through the switch and does nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.mine_order_ll:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.mine_house_ll:
                startActivity(new Intent(getActivity(), OwnerManagerActivity.class));
                break;
            case R.id.scan_iv:
                // position tells startQrCode which flow to run once permissions are in place: 0
                // opens the scanner and 1 opens the avatar picker. It is a field, so a retry from
                // onRequestPermissionsResult reuses the last choice.
                position = 0;
                startQrCode();
                break;
            case R.id.user_pic_iv:
                position = 1;
                startQrCode();
                break;
            case R.id.mine_function_9:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.mine_function_10:
                checkUpdate();
                break;
        }
    }

    /**
     * Reads LoginInfo, so it must run after LoginInfo.setLoginInfo. An empty portrait leaves
     * whatever image is already shown. An answer that comes while the view is unbound (after
     * onDestroyView) is not shown.
     */
    private void refreshInfo() {
        if (auth_state_tv == null) {
            return;
        }
        LogUtil.e("LoginInfo", LoginInfo.getInstance().getLoginInfo().toString());
        if (!TextUtils.isEmpty(LoginInfo.getInstance().getLoginInfo().getPortrait())) {
            userPicIv.setImageURI(LoginInfo.getInstance().getLoginInfo().getPortrait());
        }
        // Only status "10C" shows the real name and the verified label. Any other status, null
        // included, puts the unverified label in both views.
        if ("10C".equals(LoginInfo.getInstance().getLoginInfo().getStatus())) {
            userNameTv.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
            auth_state_tv.setText("已实名");
        } else {
            userNameTv.setText("未实名");
            auth_state_tv.setText("未实名");
        }

        // "1".equals accepts null, so a missing flag hides the row and its divider just as any
        // other non-"1" value does.
        if ("1".equals(LoginInfo.getInstance().getLoginInfo().getIdAnnualPersonnel())) {
            mineFunction12.setVisibility(View.VISIBLE);
            line_view1.setVisibility(View.VISIBLE);
        } else {
            mineFunction12.setVisibility(View.GONE);
            line_view1.setVisibility(View.GONE);
        }
        if ("1".equals(LoginInfo.getInstance().getLoginInfo().getIdRepairPersonnel())) {
            mineFunction13.setVisibility(View.VISIBLE);
            line_view2.setVisibility(View.VISIBLE);
        } else {
            mineFunction13.setVisibility(View.GONE);
            line_view2.setVisibility(View.GONE);
        }
        integral_tv.setText(LoginInfo.getInstance().getLoginInfo().getIntegralNum() + "");
        userIdTv.setVisibility(View.VISIBLE);
        userIdTv.setText("(ID:" + LoginInfo.getInstance().getLoginInfo().getId() + ")");
        if (!TextUtils.isEmpty(LoginInfo.getInstance().getLoginInfo().getPhone())) {
            phoneTv.setVisibility(View.VISIBLE);
            phoneTv.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
        } else {
            // INVISIBLE rather than GONE keeps the phone row's space, so the layout does not shift
            // when the number is empty.
            phoneTv.setVisibility(View.INVISIBLE);
        }


    }

    void requestUserInfo() {
        // On success the data JSON becomes the shared LoginInfo before refreshInfo reads it. On
        // failure the previous LoginInfo and the views stay as they were.
        RequestUtil.getInstance().requestGET(getActivity(), "user/getUserInfo", null, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        LoginInfo.setLoginInfo(result.optString("data"));
                        refreshInfo();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                    }
                });
    }

    private void checkUpdate() {
        // The update check needs both storage permissions before UpdateAppUtil runs.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // When permissions are missing, an explanatory dialog comes first. Only its agree button
        // goes on to the system request; cancel does nothing.
        if (!CheckPermission.hasPermissions(getActivity(), permissions)) {
            new Alert(getActivity()).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的存储权限以更新最新版本，是否同意并继续？")
                    .setPositiveButton(
                            "同意",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                    // Checks again with EasyPermissions, since the first check
                                    // used CheckPermission. If permissions are still missing, the
                                    // request uses code UPDATE, and onRequestPermissionsResult
                                    // calls checkUpdate again when it is granted.
                                    if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                                        // Have permissions, do the thing!
                                        UpdateAppUtil appUtil = new UpdateAppUtil(getActivity(), mHandler);
                                        appUtil.checkUpdate();

                                    } else {
                                        EasyPermissions.requestPermissions(MainMineFragment.this, "该功能需获取存储权限", UPDATE, perms);
                                    }
                                }
                            }).
                    setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
        } else {

            // UpdateAppUtil reports back through mHandler.
            UpdateAppUtil appUtil = new UpdateAppUtil(getActivity(), mHandler);
            appUtil.checkUpdate();
        }

    }

    /**
     * Every message it receives, whatever its what, shows the latest-version toast; in this class
     * only UpdateAppUtil is given this handler. The no-argument constructor ties it to the looper
     * of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.ToastMessage("已是最新版本");
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoundEvent event) {
        // Delivered on the main thread, so setCount can change count_tv directly. This keeps the
        // badge current after the one-time load in onCreate.
        setCount(event.getBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {

    }

    /**
     * Pairs with the register and bind done on each onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this the ButterKnife fields are null, which refreshInfo and setCount test before
        // drawing. Calling unbind again without a new bind throws.
        unbinder.unbind();

    }

    /**
     * 0 for the QR scan and 1 for an avatar change; set in click just before startQrCode.
     */
    int position;
    /**
     * Path of the cropped image from the last avatar pick.
     */
    private String path;

    /**
     * Serves both the QR scan and the avatar change, chosen by position. Camera and both storage
     * permissions are required even for the gallery path.
     */
    private void startQrCode() {

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!CheckPermission.hasPermissions(getActivity(), permissions)) {
            new Alert(getActivity()).builder(Alert.Type.NORMAL)
                    .setTitle("提示")
                    .setMsg("此功能需要获取您的相机和存储权限以更新头像信息或扫码，是否同意并继续？")
                    .setPositiveButton(
                            "同意",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                    // Runs after the user agrees in the dialog. If permissions are
                                    // already granted, the chosen flow starts at once; otherwise
                                    // isQuanxian is set and the system request is made.
                                    if (EasyPermissions.hasPermissions(getActivity(), perms)) {

                                        // Have permissions, do the thing!
                                        if (position == 0) {
                                            // The scanner's result comes back to onActivityResult
                                            // under request code 11002.
                                            Intent intent = new Intent(getActivity(),
                                                    CaptureActivity.class);
                                            startActivityForResult(intent, 11002);
                                        } else {
                                            // Picks one gallery image and crops it square through
                                            // ImageCropEngine. The callback uploads the cropped
                                            // file from getCutPath, not the original image.
                                            PictureSelector.create(MainMineFragment.this)
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .setMaxSelectNum(1)
                                                    .setCropEngine(new ImageCropEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // With at most one selection allowed, the first item
                                                            // is the chosen image.
                                                            LocalMedia media = result.get(0);
                                                            path = media.getCutPath();
                                                            File file = new File(path);
                                                            uploadFile(file);
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                        }
                                                    });
                                        }

                                    } else {
                                        // Marks that a permission request was made, so the next
                                        // onResume does not reload user info.
                                        isQuanxian = true;
                                        EasyPermissions.requestPermissions(MainMineFragment.this, "此功能需要获取您的相机和存储权限，以更改头像信息", LOCATION_CONTACTS_REQUESTCODE, perms);
                                    }

                                }
                            }).
                    setNegativeButton("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();

        } else {
            // The same branches as inside the dialog, taken directly when the permissions are
            // already held.
            if (position == 0) {
                Intent intent = new Intent(getActivity(),
                        CaptureActivity.class);
                startActivityForResult(intent, 11002);
            } else {
                PictureSelector.create(MainMineFragment.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setCropEngine(new ImageCropEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LocalMedia media = result.get(0);
                                path = media.getCutPath();
                                File file = new File(path);
                                uploadFile(file);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case checks only grantResults[0], the first permission asked for. For the camera
        // request that is CAMERA, so storage may still be denied, and startQrCode then runs its
        // own full check again.
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE: {
                // if request is cancelled, the results array are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的相机权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 11003: {
                // if request is cancelled, the results array are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 11004:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // A grant re-enters checkUpdate, which checks permissions again before starting the
            // update.
            case UPDATE: {
                // if request is cancelled, the results array are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的存储权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11002:
                if (resultCode == Activity.RESULT_OK) {
                    // The scanner returns its text under the extra key "qr_scan_result". A scan
                    // that does not end in RESULT_OK does nothing.
                    String resultString = data.getExtras().getString("qr_scan_result");
                    searchRequest(resultString);
                }
                break;
        }
    }


    private void uploadFile(File file) {

        // Uploads the cropped avatar, and updateInfo then saves the reply's data.url as the
        // portrait. An upload failure is dropped without a message.
        RequestUtil.getInstance().sendParamsPhotoFile(getActivity(), file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // optJSONObject returns null when data is absent or is not an object.
                String url = result.optJSONObject("data").optString("url");
                updateInfo(url);
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    private void updateInfo(String img) {
        Map<String, Object> map = new HashMap<>();
        // Sends only the portrait field. On success, user info is fetched again so that
        // refreshInfo shows the new avatar.
        map.put("portrait", img);
        RequestUtil.getInstance().requestPOST(getActivity(), "user/updateUser", map, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                requestUserInfo();

            }

            @Override
            public void onWebFailed(String code, String msg) {

                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });

    }


    void searchRequest(String inputText) {

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", inputText);
        // Searches users with the scanned text as the keyword. The first match opens its detail
        // screen, and an empty or null list shows the no-such-user toast.
        RequestUtil.getInstance().requestGET(getActivity(), "user/searchUserByAdd", params, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        List<SearchFriendEntity> userList = new Gson().fromJson(
                                result.optString("data"), new TypeToken<List<SearchFriendEntity>>() {
                                }.getType());

                        if (userList != null && userList.size() > 0) {
                            FriendDetailActivity.startAction(getActivity(), userList.get(0));
                        } else {
                            ToastUtil.ToastMessage("不存在该用户");
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {

                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }


    /**
     * PictureSelector calls this for the crop step. It builds a uCrop request from the picked
     * media into the sandbox folder and starts it against the calling fragment.
     */
    private class ImageCropEngine implements CropEngine {

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            // Paths that are content URIs or http(s) URLs are parsed as they are; anything else is
            // taken as a local file path and wrapped with Uri.fromFile.
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // The crop destination gets a name from DateUtils.getCreateFileName with the CROP_
            // prefix and is saved as .jpg.
            String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
            UCrop.Options options = buildOptions();
            // Each selected item's path is passed to uCrop as the batch source, although only one
            // image can be picked here.
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                dataCropSource.add(dataSource.get(i).getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Previews inside uCrop are loaded by Glide at a fixed 180 by 180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

                }

            });
            // The crop starts on the fragment's activity with the request code PictureSelector
            // passed in, so its result arrives under that code.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Returns the external files directory plus "Sandbox", ending with a separator so callers can
     * append a file name directly, and creates the folder if it is missing. Both the crop
     * destination and the crop output directory use it.
     */
    private String getSandboxPath() {
        File externalFilesDir = getActivity().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();

        // A 1:1 ratio keeps the avatar square.
        options.withAspectRatio(1, 1);

        // 设置图片裁剪导出的路径
        options.setCropOutputPathDir(getSandboxPath());

        // Crop flags: no smooth re-centering after a drag, multi-image crops cannot be skipped,
        // and zoom may go up to 100 times.
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        return options;
    }

}
